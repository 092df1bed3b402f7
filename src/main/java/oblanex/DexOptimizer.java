/*
 * Contract for optimizing one dex object from a source file into an output directory, returning a
 * boolean.
 */
package oblanex;

import java.io.File;

public interface DexOptimizer {
   boolean optimize(Object dexObject, File sourceFile, File outputDirectory);
}
