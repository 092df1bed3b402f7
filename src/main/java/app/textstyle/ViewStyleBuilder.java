/*
 * Collects optional layout styling for any View, such as margins, padding, minimum size and
 * elevation, plus a clickable flag that starts false; nothing here applies the values to the view.
 */
package app.textstyle;

import android.util.SparseIntArray;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewStyleBuilder extends StyleBuilder<ViewStyleBuilder, View> {
    /**
     * The values 0, 4 and 8 equal View.VISIBLE, INVISIBLE and GONE; keys 1 and 2 map to 4 and 8,
     * and SparseIntArray.get returns 0 for an absent key such as 3.
     */
    public static final SparseIntArray VISIBILITY_MAP;

    static {
        (VISIBILITY_MAP = new SparseIntArray()).put(0, 0);
        ViewStyleBuilder.VISIBILITY_MAP.put(4, 4);
        ViewStyleBuilder.VISIBILITY_MAP.put(8, 8);
        ViewStyleBuilder.VISIBILITY_MAP.put(1, 4);
        ViewStyleBuilder.VISIBILITY_MAP.put(2, 8);
    }

    @Nullable
    public Integer marginTop;
    @Nullable
    public Integer marginLeft;
    @Nullable
    public Integer marginRight;
    @Nullable
    public Integer marginBottom;
    @Nullable
    public Integer paddingTop;
    @Nullable
    public Integer paddingLeft;
    @Nullable
    public Integer paddingRight;
    @Nullable
    public Integer paddingBottom;
    @Nullable
    public Integer minWidth;
    @Nullable
    public Integer minHeight;
    @Nullable
    public Integer elevation;
    public boolean clickable;

    public ViewStyleBuilder(@NotNull final View view) {
        super(view);
    }
}
