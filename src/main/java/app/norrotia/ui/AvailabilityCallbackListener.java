package app.norrotia.ui;

import android.content.DialogInterface;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;

import functions.BinaryFunction;
import ui.KotlinIntrinsics;

/**
 * Dialog button handler that passes the stored position and day to a two-argument callback; the
 * dialog's own arguments are ignored.
 */
public final class AvailabilityCallbackListener implements DialogInterface.OnClickListener {
    public final BinaryFunction func;
    public final int position;
    public final DayAvailabilityEntity model;

    public AvailabilityCallbackListener(int i, DayAvailabilityEntity dayAvailabilityEntity, BinaryFunction binaryFunction) {
        this.func = binaryFunction;
        this.position = i;
        this.model = dayAvailabilityEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = NorroTiaActivity.INIT_MARKER;
        BinaryFunction binaryFunction = this.func;
        KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$func");
        DayAvailabilityEntity dayAvailabilityEntity = this.model;
        KotlinIntrinsics.checkNotNullParameter(dayAvailabilityEntity, "$model");
        // The position is the one captured when the dialog was built, not read again at click
        // time.
        binaryFunction.invoke(this.position, dayAvailabilityEntity);
    }
}
