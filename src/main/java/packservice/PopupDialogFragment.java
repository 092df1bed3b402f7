package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers startDownload through (oblanex.AssetModuleService).
 */
public abstract class PopupDialogFragment extends Binder {
}
