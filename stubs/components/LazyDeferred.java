package components;

import deferred.DeferredHandler;
import deferred.Deferred;
import deferred.EmptyDeferred;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase components' OptionalProvider under its renamed name, with the fields read. */
public class LazyDeferred {
    public Deferred delegate = new EmptyDeferred();
    public final List<DeferredHandler> pendingHandlers = new ArrayList<>();
}
