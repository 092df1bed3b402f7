/*
 * Pairs a TypedArray with the Context it was read in so both travel together; once recycle has
 * handed the array back to the framework, it must not be read again.
 */
package styleable;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The attributes a style resolved to (see style.ResourceStyle#obtainAttributes), with the context
 * they were read in; the owner recycles them when done.
 */
public final class StyledAttributes {
    public final Context context;
    public final TypedArray typedArray;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public void recycle() {
        typedArray.recycle();
    }
}
