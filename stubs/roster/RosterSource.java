package roster;

/** Stand-in for a media library's listener-set callbacks under the name the app uses. */
public final class RosterSource {
    private RosterSource() {
    }

    public interface Listener {
        void onEvent(Object data, RosterResponseObserver.Emitter emitter);
    }
}
