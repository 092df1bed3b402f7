/*
 * An ApiMethod whose features, autoResolve and featureCount are read from the Builder when it is
 * constructed; the builder itself stays reachable as registerCall.
 */
package api.gac;

/**
 * A method built from its Builder; registerCall keeps the builder, whose method is the call body.
 */
public class RegisterMethod<A, ResultT> extends ApiMethod<A, ResultT> {
    public final ApiMethod.Builder<A, ResultT> registerCall;

    public RegisterMethod(ApiMethod.Builder<A, ResultT> registerCall) {
        super(registerCall.features, registerCall.autoResolve, registerCall.featureCount);
        this.registerCall = registerCall;
    }
}
