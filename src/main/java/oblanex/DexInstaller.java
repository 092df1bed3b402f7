/*
 * Contract for installing dex code from an archive into a class loader, or injecting dexes
 * selected by keys.
 */
package oblanex;

import java.io.File;
import java.util.HashSet;

public interface DexInstaller {
   boolean install(ClassLoader classLoader, File archive, File directory, boolean emulateArt);

   void injectDexes(ClassLoader classLoader, HashSet keys);
}
