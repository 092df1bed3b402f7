package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers getChunkFileDescriptor through (oblanex.AssetModuleService).
 */
public abstract class CentreLoadCallback extends Binder {
}
