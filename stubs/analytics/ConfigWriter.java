package analytics;

import recycler.RecyclerCallback;

/** The callback androidx.lifecycle.z_2 makes for type 5; it has no members of its own. */
public class ConfigWriter implements RecyclerCallback {
}
