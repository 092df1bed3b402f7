package packservice;

import android.os.Binder;

/**
 * The binder the asset module service answers removePack through (oblanex.AssetModuleService).
 */
public abstract class ConfigManager extends Binder {
}
