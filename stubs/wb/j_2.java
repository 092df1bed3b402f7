package wb;

/**
 * Stand-in for ExoPlayer's DrmSessionEventListener under its renamed name: a_2 is its
 * EventDispatcher, which has no listeners here, so the events it is handed go nowhere.
 */
public interface j_2 {

    /** EventDispatcher. */
    final class a_2 {
        /** drmSessionManagerError. */
        public void e(Exception error) {
        }
    }
}
