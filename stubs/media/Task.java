package media;

/**
 * Stand-in for a media library's scheduled task under the name the app uses: execute runs its
 * work once; Config.defaultValue is the library's default setting (0).
 */
public class Task {
    public final Runnable work;

    public Task(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }

    public static final class Config {
        public static int defaultValue;

        private Config() {
        }
    }
}
