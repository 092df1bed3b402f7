package util;

import android.os.Bundle;

import bundle.ItemCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a media library's bundle list helper (ExoPlayer's BundleableUtil) under its renamed
 * name.
 */
public final class Lists {
    private Lists() {
    }

    /** Rebuilds each Bundle with the creator; a missing list gives defaultValue. */
    public static List transform(ItemCreator creator, List bundles, List defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        // This gives a mutable ArrayList, where the library's helper builds an ImmutableList.
        List items = new ArrayList(bundles.size());
        for (Object bundle : bundles) {
            items.add(creator.fromBundle((Bundle) bundle));
        }
        return items;
    }
}
