package recycler;

/**
 * Stand-in for the library callback androidx.lifecycle.z_2 makes for every type it has no own
 * callback for (the renaming called it JsonHelper); like RecyclerHelper it has no members of its own.
 */
public class DefaultCallback implements RecyclerCallback {
}
