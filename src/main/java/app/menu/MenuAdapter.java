/*
 * Keeps the shown rows as a flat list of tree nodes and edits that list in place. Expanding
 * splices a parent's child nodes in right after its row, collapsing removes the child rows that
 * follow it, and each edit sends the matching fine-grained change notices. Header holders report
 * taps back through onSelected and onDeselected, which carry row positions. Binding turns a row
 * position into a parent index by counting the parent rows above it. The constructor,
 * prepareSections and updateItems rebuild mData from scratch; the latter two then notify a full
 * change.
 */
package app.menu;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.menu2.TreeNode;
import app.menu2.TreeParent;

/**
 * Two-level expandable list: each parent of {@link #items} is a header row (a ClickableHolder)
 * that a tap expands or collapses; an expanded parent shows one row (a TypedHolder) per item of its
 * child list. {@link #mData} is the flat list of rows shown. Parents that report
 * isInitiallyExpanded start expanded. Subclasses make and bind the two kinds of rows; both bind
 * methods get the position of the parent in {@link #items} (for a child row, of its parent).
 */
public abstract class MenuAdapter<P extends TreeParent<C>, C, PVH extends ClickableHolder<P, C>, CVH extends TypedHolder<C>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClickableHolder.SelectionListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /** The parents, in the order shown. */
    public List<P> items;
    /** The rows shown: every parent, each followed by its children while it is expanded. */
    public final List<TreeNode<P, C>> mData = new ArrayList<>();
    /** Told when a parent row is expanded or collapsed; may be null. */
    public ExpandCollapseListener expandCollapseListener;

    public MenuAdapter(List<P> items) {
        // A null list is replaced by an empty one; with the empty set, only parents that report
        // isInitiallyExpanded open.
        this.items = items != null ? items : new ArrayList<>();
        build(new HashSet<>());
    }

    public abstract void onBindParentViewHolder(PVH holder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH holder, int parentPosition, C child);

    public abstract PVH onCreateParentViewHolder(RecyclerView parent);

    public abstract CVH onCreateChildViewHolder(RecyclerView parent);

    /** Rebuilds the rows from {@link #items}; parents expanded before (by itemId) stay expanded. */
    private void build(Set<String> expandedIds) {
        mData.clear();
        for (P parent : items) {
            TreeNode<P, C> node = new TreeNode<P, C>(parent);
            mData.add(node);
            // Duplicate itemIds share one entry, so one expanded parent keeps every parent with
            // that id open.
            if (parent.isInitiallyExpanded() || expandedIds.contains(parent.itemId())) {
                node.expanded = true;
                mData.addAll(node.getChildren());
            }
        }
    }

    private Set<String> expandedIds() {
        Set<String> ids = new HashSet<>();
        for (TreeNode<P, C> node : mData) {
            if (node.isParent && node.expanded) {
                // Keyed by itemId rather than by object, so a parent stays open across an update
                // that replaces it with a new object carrying the same id.
                ids.add(node.item.itemId());
            }
        }
        return ids;
    }

    /** Shows the parent rows of {@link #items}, collapsed. */
    public void prepareSections() {
        // Every node is made new from its parent and no child rows are added; unlike build, it
        // ignores isInitiallyExpanded.
        mData.clear();
        for (P parent : items) {
            mData.add(new TreeNode<P, C>(parent));
        }
        notifyDataSetChanged();
    }

    /** Expands the parents that start expanded. */
    public void prepareItems() {
        // mData.size() is read on each pass because expandAt inserts child rows after i; those
        // rows are not parents, so they are passed over.
        for (int i = 0; i < mData.size(); i++) {
            TreeNode<P, C> node = mData.get(i);
            if (node.isParent && !node.expanded && node.item.isInitiallyExpanded()) {
                expandAt(i, false);
            }
        }
    }

    /** Replaces the parents; those expanded now stay expanded if still there. */
    public void updateItems(List<P> newItems) {
        // Read before items is replaced, since expandedIds walks the rows of the old list.
        Set<String> expanded = expandedIds();
        items = newItems != null ? newItems : new ArrayList<>();
        build(expanded);
        notifyDataSetChanged();
    }

    public void expandAllParents() {
        for (int i = 0; i < mData.size(); i++) {
            TreeNode<P, C> node = mData.get(i);
            if (node.isParent && !node.expanded) {
                expandAt(i, false);
            }
        }
    }

    /** The parents, in the order shown. */
    public List<P> getNodes() {
        return items;
    }

    /** Expands the row of the given parent, if it is shown and collapsed. */
    public void expandNode(Object parent) {
        for (int i = 0; i < mData.size(); i++) {
            TreeNode<P, C> node = mData.get(i);
            // Compared by identity, not equals; only the first matching row is expanded, and one
            // already expanded is left as it is.
            if (node.isParent && node.item == parent) {
                expandAt(i, false);
                return;
            }
        }
    }

    public void collapseAll() {
        // collapseAt only removes rows after i, so i stays on the same parent and the loop goes on
        // with the next row.
        for (int i = 0; i < mData.size(); i++) {
            TreeNode<P, C> node = mData.get(i);
            if (node.isParent && node.expanded) {
                collapseAt(i, false);
            }
        }
    }

    private void expandAt(int rowPosition, boolean tell) {
        TreeNode<P, C> node = mData.get(rowPosition);
        if (!node.isParent || node.expanded) {
            return;
        }
        node.expanded = true;
        List<TreeNode<P, C>> children = node.getChildren();
        // For example, a parent at row 3 with two children puts them at rows 4 and 5 and announces
        // that range.
        mData.addAll(rowPosition + 1, children);
        notifyItemChanged(rowPosition);
        if (!children.isEmpty()) {
            notifyItemRangeInserted(rowPosition + 1, children.size());
        }
        if (tell && expandCollapseListener != null) {
            expandCollapseListener.onParentExpanded(rowPosition);
        }
    }

    private void collapseAt(int rowPosition, boolean tell) {
        TreeNode<P, C> node = mData.get(rowPosition);
        if (!node.isParent || !node.expanded) {
            return;
        }
        node.expanded = false;
        int count = 0;
        // Removes the run of child rows up to the next parent or the end; with children at rows 4
        // and 5 and a parent at 6, count becomes 2.
        while (rowPosition + 1 < mData.size() && !mData.get(rowPosition + 1).isParent) {
            mData.remove(rowPosition + 1);
            count++;
        }
        notifyItemChanged(rowPosition);
        if (count > 0) {
            notifyItemRangeRemoved(rowPosition + 1, count);
        }
        if (tell && expandCollapseListener != null) {
            expandCollapseListener.onParentCollapsed(rowPosition);
        }
    }

    /** A header row was tapped open (its holder reports its adapter position). */
    @Override
    public void onSelected(int rowPosition) {
        // A holder no longer attached reports -1, which this range check drops.
        if (rowPosition >= 0 && rowPosition < mData.size()) {
            expandAt(rowPosition, true);
        }
    }

    /** A header row was tapped closed. */
    @Override
    public void onDeselected(int rowPosition) {
        if (rowPosition >= 0 && rowPosition < mData.size()) {
            collapseAt(rowPosition, true);
        }
    }

    /** Position in {@link #items} of the parent row at, or the nearest one above, rowPosition. */
    private int parentPositionOf(int rowPosition) {
        // Counts the parent rows from the top through rowPosition, minus one: for rows [P0, c, c,
        // P1, c], row 4 sees two parents and gives 1.
        int parentPosition = -1;
        for (int i = 0; i <= rowPosition && i < mData.size(); i++) {
            if (mData.get(i).isParent) {
                parentPosition++;
            }
        }
        return Math.max(parentPosition, 0);
    }

    /**
     * Index, among its parent's children, of the child row at rowPosition; -1 when the row is a
     * parent or out of range.
     */
    public int toDataIndex(int rowPosition) {
        if (rowPosition < 0 || rowPosition >= mData.size() || mData.get(rowPosition).isParent) {
            return -1;
        }
        int index = 0;
        // Walks upward over child rows until it reaches the parent; in [P0, c, c, P1], row 2 has
        // one child above it and gives 1.
        for (int i = rowPosition - 1; i >= 0 && !mData.get(i).isParent; i--) {
            index++;
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isParent ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent here, which this cast relies on.
        RecyclerView recyclerView = (RecyclerView) parent;
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(recyclerView);
            // Header taps go to the holder as its click listener, and the holder reports them to
            // this adapter's onSelected or onDeselected.
            holder.listener = this;
            holder.itemView.setOnClickListener(holder);
            return holder;
        }
        CVH holder = onCreateChildViewHolder(recyclerView);
        holder.binder = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeNode<P, C> node = mData.get(position);
        // Computed for both kinds of row, so a child row is bound with its parent's index; each
        // bind walks the rows above it.
        int parentPosition = parentPositionOf(position);
        if (node.isParent) {
            PVH parentHolder = (PVH) holder;
            parentHolder.presenter = node.item;
            // Keeps the holder's selected flag in step with the row's expanded state, which a
            // rebuild or an expand made in code can change.
            parentHolder.selected = node.expanded;
            onBindParentViewHolder(parentHolder, parentPosition, node.item);
        } else {
            CVH childHolder = (CVH) holder;
            childHolder.content = node.child;
            onBindChildViewHolder(childHolder, parentPosition, node.child);
        }
    }

    /** Told with the row position of a parent the user expanded or collapsed. */
    public interface ExpandCollapseListener {
        /**
         * The position is that of the parent's row in mData, not its index in items; only taps
         * call these, never the expand and collapse methods called from code.
         */
        void onParentExpanded(int rowPosition);

        void onParentCollapsed(int rowPosition);
    }
}
