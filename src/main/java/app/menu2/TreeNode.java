/*
 * Wraps one item of an expandable two-level list: either a parent, whose child items are wrapped
 * at once as child nodes, or a single child. isParent records which constructor ran, so a parent
 * node has a null child and a child node has a null item and children. Equality and hash use item
 * and child only.
 */
package app.menu2;

import java.util.ArrayList;
import java.util.Objects;

public final class TreeNode<P extends TreeParent<C>, C> {
    public P item;
    public C child;
    public final boolean isParent;
    public boolean expanded;
    public ArrayList<TreeNode<P, C>> children;

    public TreeNode(P item) {
        super();
        this.item = item;
        this.isParent = true;
        // expanded starts false even when the parent's isInitiallyExpanded says otherwise.
        this.expanded = false;

        ArrayList<TreeNode<P, C>> arrayList = new ArrayList<>();
        for (C childItem : item.getChildList()) {
            // childItem has type C, so this call picks the child constructor.
            arrayList.add(new TreeNode<P, C>(childItem));
        }
        this.children = arrayList;
    }

    public TreeNode(C child) {
        super();
        this.child = child;
        this.isParent = false;
        this.expanded = false;
    }

    public final ArrayList<TreeNode<P, C>> getChildren() {
        if (this.isParent) {
            return this.children;
        }
        // Child nodes have no children list, so asking for one throws rather than returning null.
        throw new IllegalStateException("Parent not wrapped".toString());
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj ? true : obj != null && Objects.equals(TreeNode.class, obj.getClass()) && Objects.equals(this.item, ((TreeNode) obj).item) && Objects.equals(this.child, ((TreeNode) obj).child);
    }

    @Override
    public final int hashCode() {
        P p = this.item;
        int i = 0;
        if (p != null) {
            i = p.hashCode();
        }
        int i2 = i * 31;
        C c = this.child;
        return i2 + (c != null ? c.hashCode() : 0);
    }
}
