package recycler;

/** One callback a RecyclerFactory makes for a given type (androidx.lifecycle.z_2.create). */
public interface RecyclerCallback {
}
