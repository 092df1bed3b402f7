package recycler;

/**
 * Stand-in for the library callback androidx.lifecycle.z_2 makes for type 6 (the renaming called it
 * UserSession, which is the app's own session class); like RecyclerHelper it has no members of its own.
 */
public class SessionCallback implements RecyclerCallback {
}
