/*
 * Supplies a flag value by reading zza() from the pc_2 object that oc_2.D.C.zza() returns. The
 * cast throws ClassCastException if that object has another type.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.oc_2;
import com.google.android.gms.internal.measurement.pc_2;

import java.util.List;

public final class FlagSupplierString implements ValueSupplier {
    public static final FlagSupplierString INSTANCE = new FlagSupplierString();

    @Override // app.analytics.ValueSupplier
    public final Object get() {
        // Touch the registry so its flags are initialized.
        List flags = FlagSuppliers.flags;
        return ((pc_2) oc_2.D.C.zza()).zza();
    }
}
