package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers notifyChunkTransferred through (oblanex.AssetModuleService).
 */
public abstract class ChunkTransferCallback extends Binder {
}
