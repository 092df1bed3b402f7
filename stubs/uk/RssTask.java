package uk;

/**
 * Stand-in for the RSS parser library's background job, under the short name the app uses: runs
 * one read of the given reader on the thread that executes it.
 */
public class RssTask implements Runnable {
    public final RssReader reader;

    public RssTask(RssReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.read();
    }
}
