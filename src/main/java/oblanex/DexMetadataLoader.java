/*
 * Contract for turning metadata entries and files into an object array for a class loader.
 */
package oblanex;

import java.util.ArrayList;

public interface DexMetadataLoader {
   Object[] loadMetadata(Object classLoader, ArrayList metadata, ArrayList files);
}
