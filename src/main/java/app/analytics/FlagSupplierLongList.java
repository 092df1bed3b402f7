package app.analytics;

import com.google.android.gms.internal.measurement.zb_2;

import java.util.List;

/**
 * Supplies another value from the same source as the long and list suppliers, using its own
 * accessor.
 */
public final class FlagSupplierLongList implements ValueSupplier {
    public static final FlagSupplierLongList INSTANCE = new FlagSupplierLongList();

    @Override // app.analytics.ValueSupplier
    public final Object get() {
        // Touch the registry so its flags are initialized.
        List flags = FlagSuppliers.flags;
        return zb_2.D.zza().p();
    }
}
