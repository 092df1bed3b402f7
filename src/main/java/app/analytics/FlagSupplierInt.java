package app.analytics;

import com.google.android.gms.internal.measurement.la_2;

import java.util.List;

/**
 * Narrows the flag's long value to int, so values outside the int range wrap.
 */
public final class FlagSupplierInt implements ValueSupplier {
    public static final FlagSupplierInt INSTANCE = new FlagSupplierInt();

    @Override // app.analytics.ValueSupplier
    public final Object get() {
        // Touch the registry so its flags are initialized.
        List flags = FlagSuppliers.flags;
        return Integer.valueOf((int) la_2.D.zza().W());
    }
}
