/*
 * An ApiCallBase that also reports, for each client, whether it can resolve itself and which
 * features it needs.
 */
package api.gac;

/**
 * A call run on a connected client that may need features the client lacks.
 */
public abstract class ApiCall extends ApiCallBase {
    public ApiCall(int code) {
        super(code);
    }

    public abstract boolean canAutoResolve(GacClient<?> client);

    public abstract ge.c_2[] getRequiredFeatures(GacClient<?> client);
}
