/*
 * A field-free value class. equals is true for any two MenuItem2 objects, because each comparison
 * is null against null. hashCode is always 0, which is consistent with that equality. toString
 * prints null for text, icon and onClickListener.
 */
package menu;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {
    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(!(obj instanceof MenuItem2))
                return false;
            if(!Intrinsics.areEqual((Object) null, (Object) null))
                return false;
            if(!Intrinsics.areEqual((Object) null, (Object) null))
                return false;
            if(!Intrinsics.areEqual((Object) null, (Object) null))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "MenuItem(text=" + null + ", icon=" + null + ", onClickListener=" + null + ")";
    }

    public MenuItem2() {
    }
}
