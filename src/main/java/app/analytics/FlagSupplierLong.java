package app.analytics;

import com.google.android.gms.internal.measurement.zb_2;

import java.util.List;

/**
 * Supplies a long flag value read from the measurement flag source.
 */
public final class FlagSupplierLong implements ValueSupplier {
    public static final FlagSupplierLong INSTANCE = new FlagSupplierLong();

    @Override // app.analytics.ValueSupplier
    public final Object get() {
        // Touch the registry so its flags are initialized.
        List flags = FlagSuppliers.flags;
        return zb_2.D.zza().i();
    }
}
