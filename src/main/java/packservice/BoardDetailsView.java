package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers requestPackInfo through (oblanex.AssetModuleService).
 */
public abstract class BoardDetailsView extends Binder {
}
