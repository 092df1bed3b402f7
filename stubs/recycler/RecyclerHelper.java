package recycler;

/** The callback androidx.lifecycle.z_2 makes for type 2; it has no members of its own. */
public class RecyclerHelper implements RecyclerCallback {
}
