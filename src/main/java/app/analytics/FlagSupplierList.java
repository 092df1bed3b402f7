package app.analytics;

import com.google.android.gms.internal.measurement.zb_2;

import java.util.List;

/**
 * Supplies the list-valued flag from the same source as the long suppliers.
 */
public final class FlagSupplierList implements ValueSupplier {
    public static final FlagSupplierList INSTANCE = new FlagSupplierList();

    @Override // app.analytics.ValueSupplier
    public final Object get() {
        // Touch the registry so its flags are initialized.
        List flags = FlagSuppliers.flags;
        return zb_2.D.zza().h();
    }
}
