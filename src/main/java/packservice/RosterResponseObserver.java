package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers cancelDownload through (oblanex.AssetModuleService).
 */
public abstract class RosterResponseObserver extends Binder {
}
