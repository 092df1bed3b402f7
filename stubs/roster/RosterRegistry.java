package roster;

/** Stand-in for a media library's event tracker under the name the app uses: retryWhenSource remembers the last observer tracked. */
public final class RosterRegistry {
    public static final RosterRegistry retryWhenSource = new RosterRegistry();

    public volatile RosterResponseObserver last;

    public void track(RosterResponseObserver observer) {
        last = observer;
    }
}
