/*
 * Wraps an Android style resource id so that its attributes can be resolved. obtainAttributes
 * reads the requested attrs from that style and returns them together with the context as
 * StyledAttributes. Equality and hashing use styleRes and name, but not valid.
 */
package style;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import styleable.StyledAttributes;

import ui.KotlinIntrinsics;

public final class ResourceStyle {

	public final int styleRes;

	public final String name;
	public final boolean valid;

	public ResourceStyle(int styleRes) {
		super();
		this.styleRes = styleRes;
		this.name = null;
		this.valid = true;
	}

	/**
	 * The TypedArray is not recycled here; it is handed to StyledAttributes.
	 */
	@SuppressLint("Recycle")
    public final StyledAttributes obtainAttributes(
            Context context, int[] attrs) {
		TypedArray a = context.obtainStyledAttributes(styleRes, attrs);
		return new StyledAttributes(context, a);
	}

	@Override
	public String toString() {
		return "ResourceStyle(styleRes=" + styleRes + ", name=" + name + ')';
	}

	/**
	 * Example: styleRes 5 with the null name gives 5 * 31 + 0 = 155.
	 */
	@Override
	public int hashCode() {
		int i2 = styleRes * 31;
		String str = this.name;
		return i2 + (str != null ? str.hashCode() : 0);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ResourceStyle)) {
			return false;
		}
		ResourceStyle resourceStyle = (ResourceStyle) obj;
		return styleRes == resourceStyle.styleRes && KotlinIntrinsics.areEqual(name, resourceStyle.name);
	}
}
