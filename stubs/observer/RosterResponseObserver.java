package observer;

/**
 * Stand-in for a media SDK's load observer under its renamed name: ResponseListener is told when
 * a media response has loaded (app.media.gesture.MediaLoadListener).
 */
public final class RosterResponseObserver {
    private RosterResponseObserver() {
    }

    public interface ResponseListener {
        void onMediaLoaded(Object response);
    }
}
