package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter as the renamed code calls it
 * (RecyclerView.e_2): the real adapter methods hand on to the renamed ones subclasses override,
 * j onBindViewHolder, k onCreateViewHolder (its parent is the RecyclerView, as in the overload
 * taking one), f getItemViewType;
 * g and h are notifyDataSetChanged and notifyItemChanged. Subclasses may override either name.
 */
public abstract class RecyclerAdapter_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A parent that is not a RecyclerView throws ClassCastException here, whereas
        // RecyclerView.Adapter accepts any ViewGroup.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /** onCreateViewHolder with the parent typed as the RecyclerView it always is. */
    public VH onCreateViewHolder(RecyclerView parent, int viewType) {
        return k(parent, viewType);
    }

    /** onCreateViewHolder(parent, viewType): subclasses override this or onCreateViewHolder. */
    public VH k(RecyclerView parent, int viewType) {
        // Fails only when called, whereas RecyclerView.Adapter's abstract onCreateViewHolder must
        // be overridden for the code to compile.
        throw new IllegalStateException(getClass().getName() + " overrides neither k nor onCreateViewHolder");
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        j(holder, position);
    }

    /** onBindViewHolder(holder, position): subclasses override this or onBindViewHolder. */
    public void j(VH holder, int position) {
        throw new IllegalStateException(getClass().getName() + " overrides neither j nor onBindViewHolder");
    }

    @Override
    public int getItemViewType(int position) {
        return f(position);
    }

    /** getItemViewType(position) */
    public int f(int position) {
        return super.getItemViewType(position);
    }

    /** notifyDataSetChanged() */
    public final void g() {
        notifyDataSetChanged();
    }

    /** notifyItemChanged(position) */
    public final void h(int position) {
        notifyItemChanged(position);
    }
}
