/*
 * Answers AttributeSource reads from a TypedArray, with a Context for loading fonts, giving each
 * typed getter a fixed default when the attribute has no value. Colour lists, drawables, fonts,
 * resource ids and text first check the attribute's resource id against the inherited reservedIds
 * set. A match makes the getter return null or 0 without loading anything. recycle releases the
 * wrapped TypedArray, so no getter should run after it.
 */
package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import app.fonts.FontLoader;

public final class AttributeReader extends AttributeSource {

    public final Context context;
    public final TypedArray attributes;

    public AttributeReader(Context context, TypedArray attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    @Override
    public boolean getBoolean(int index) {
        return attributes.getBoolean(index, false);
    }

    @Override
    public ColorStateList getColorStateList(int index) {
        return isSpecialAttribute(index) ? null : attributes.getColorStateList(index);
    }

    @Override
    public int getDimensionPixelSize(int index) {
        return attributes.getDimensionPixelSize(index, -1);
    }

    @Override
    public Drawable getDrawable(int index) {
        return isSpecialAttribute(index) ? null : attributes.getDrawable(index);
    }

    @Override
    public float getFloat(int index) {
        return attributes.getFloat(index, -1f);
    }

    @Override
    public Typeface getFont(int index) {
        if (isSpecialAttribute(index)) return null;

        // A nonzero resource id means a font resource, loaded through FontLoader. Otherwise the
        // attribute's string is taken as a family name and created with the NORMAL style.
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            return FontLoader.load(context, resourceId);
        } else {
            return Typeface.create(attributes.getString(index), Typeface.NORMAL);
        }
    }

    @Override
    public int getInt(int index) {
        return attributes.getInt(index, -1);
    }

    @Override
    public int getLayoutDimension(int index) {
        return attributes.getLayoutDimension(index, -1);
    }

    @Override
    public int getResourceId(int index) {
        return isSpecialAttribute(index) ? 0 : attributes.getResourceId(index, 0);
    }

    @Override
    public CharSequence getText(int index) {
        return isSpecialAttribute(index) ? null : attributes.getText(index);
    }

    @Override
    public boolean hasValue(int index) {
        return attributes.hasValue(index);
    }

    public void recycle() {
        attributes.recycle();
    }

    /**
     * The resource id is read with a default of 0, so an attribute that refers to no resource is
     * looked up as 0.
     */
    public boolean isSpecialAttribute(int index) {
        return reservedIds.contains(attributes.getResourceId(index, 0));
    }
}
