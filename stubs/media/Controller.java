package media;

/** Stand-in for a media library's controller under the name the app uses; Callback is only named by the renamed code. */
public final class Controller {
    private Controller() {
    }

    public interface Callback {
    }
}
