package media;

/**
 * Stand-in for a media SDK's loaded display under its renamed name: prepared, shown, then released
 * by app.media.gesture.MediaLoadListener. Options are the settings it was requested with.
 */
public interface MediaDisplay {
    void prepare();

    void show();

    void release();

    final class Options {
    }
}
