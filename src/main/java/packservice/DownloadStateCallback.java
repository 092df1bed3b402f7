package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers getDownloadState through (oblanex.AssetModuleService).
 */
public abstract class DownloadStateCallback extends Binder {
}
