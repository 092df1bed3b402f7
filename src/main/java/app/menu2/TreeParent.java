/*
 * Contract a parent item gives TreeNode: its children, its initial expanded state and an id.
 */
package app.menu2;

import java.util.List;

public interface TreeParent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();

    String itemId();
}
