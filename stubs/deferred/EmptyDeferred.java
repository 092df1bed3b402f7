package deferred;

/** Stand-in for a Deferred with no value yet: handlers wait in the owner's pending list. */
public class EmptyDeferred implements Deferred {
    @Override
    public void whenAvailable(DeferredHandler handler) {
    }
}
