/*
 * Contract for loading dex entries against a class loader into an object array.
 */
package oblanex;

import java.io.File;
import java.util.ArrayList;

public interface DexLoader {
   Object[] loadDexes(Object classLoader, ArrayList dexes, File optimizedDirectory, ArrayList files);
}
