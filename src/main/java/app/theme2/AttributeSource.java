package app.theme2;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import common.CollectionSizes;

import java.util.LinkedHashSet;

import app.resources3.ArrayResources;
import resources.ColorResources;
import resources.DimenResources;
import app.resources3.IdResources;
import resources.IntegerResources;
import app.resources3.StringResources;

/**
 * Common read interface for styled attributes. Each getter documents the default it returns when
 * the attribute is absent or reserved.
 */
public abstract class AttributeSource {

    /**
     * Returns the boolean value of the specified index, or false if it has none
     */
    public abstract boolean getBoolean(int index);

    /**
     * Returns the {@link ColorStateList}, or {@code null} if the specified attribute refers to a
     * reserved resource
     */
    public abstract ColorStateList getColorStateList(int index);

    /**
     * Returns the dimension value of the specified index, or -1 if it has none
     */
    public abstract int getDimensionPixelSize(int index);

    /**
     * Returns the Drawable, or {@code null} if the specified attribute refers to a reserved
     * resource
     */
    public abstract Drawable getDrawable(int index);

    /**
     * Returns a float value of the specified index, or -1f if it has none
     */
    public abstract float getFloat(int index);

    /**
     * Gets the font value of the specified index via supplied resource ID or family name string.
     *
     * @param index the index of the attribute whose value to get
     * @return the Typeface based on supplied resource ID or family name, or null if the
     * specified attribute refers to a reserved resource
     */
    public abstract Typeface getFont(int index);

    /**
     * Returns a integer value of the specified index, or -1 if it has none
     */
    public abstract int getInt(int index);

    /**
     * Returns a dimension value of the specified index, or -1 if it has none
     */
    public abstract int getLayoutDimension(int index);

    /**
     * Retrieves resource ID value of the specified index, or 0 if it has none or refers to a
     * reserved resource
     */
    public abstract int getResourceId(int index);

    /**
     * Returns text value of the specified index, or null if it has none or refers to a reserved
     * resource
     */
    public abstract CharSequence getText(int index);

    /**
     * Returns {@code true} if the given attributes has the specified index, {@code false} otherwise
     */
    public abstract boolean hasValue(int index);

    // Resource ids whose attributes are read as having no value
    public static final LinkedHashSet reservedIds;

    static {
        // One null_ id from each of six resource types; an attribute pointing at any of them is
        // treated as empty.
        Integer[] ids = new Integer[6];
        ids[0] = IntegerResources.null_;
        ids[1] = ArrayResources.null_;
        ids[2] = ColorResources.null_;
        ids[3] = DimenResources.null_;
        ids[4] = IdResources.null_;
        ids[5] = StringResources.null_;
        // Sized for the six entries. The int from AttributeReader is autoboxed and matches these
        // Integers by value, and equal ids collapse into one entry.
        LinkedHashSet set = new LinkedHashSet<>(CollectionSizes.capacityFor(6));
        for (int i = 0; i < 6; i++) {
            set.add(ids[i]);
        }
        reservedIds = set;
    }

}
