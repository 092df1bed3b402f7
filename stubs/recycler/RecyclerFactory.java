package recycler;

/** Makes the callback for a given type. */
public interface RecyclerFactory {
    RecyclerCallback create(int type);
}
