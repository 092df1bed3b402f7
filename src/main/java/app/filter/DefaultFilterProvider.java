/*
 * Supplies fixed defaults: a new MediaViewBinder as the primary filter, a new DefaultFilter as the
 * secondary filter and a new ProvidedInstance from create.
 */
package app.filter;

import app.analytics.MediaViewBinder;
import app.transition.ReflectionUtils;

import oblanex.DexMetadataLoader;
import oblanex.ObjectFactory;

import analytics.DefaultFilter;
import prefs.ProvidedInstance;

import java.util.ArrayList;
import java.util.List;

public final class DefaultFilterProvider implements FilterProvider, ObjectFactory, DexMetadataLoader {

    public DefaultFilterProvider() {
    }

    public DefaultFilterProvider(int i) {
    }

    @Override
    public final Filter2 primaryFilter() {
        return new MediaViewBinder();
    }

    @Override
    public final Filter2 secondaryFilter() {
        return new DefaultFilter();
    }

    @Override
    public final Object[] loadMetadata(Object entries, ArrayList metadataFilenames, ArrayList discoveredPaths) {
        // Invokes makePathElements on entries through reflection, passing the two lists with null
        // between them, and casts the result to Object[].
        return (Object[]) ReflectionUtils.invokeMethod(entries, "makePathElements", List.class, metadataFilenames, null, List.class, discoveredPaths);
    }

    @Override
    public final Object create() {
        return new ProvidedInstance();
    }
}
