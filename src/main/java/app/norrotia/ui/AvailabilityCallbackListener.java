/*
 * Forwards a dialog button press to a stored two-argument callback, passing the row position and
 * day entity captured at construction. The dialog and the pressed button are ignored, so every
 * button given this listener triggers the same call.
 */
package app.norrotia.ui;

import android.content.DialogInterface;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;

import kotlin.jvm.functions.Function2;
import ui.KotlinIntrinsics;

public final class AvailabilityCallbackListener implements DialogInterface.OnClickListener {
    public final Function2 func;
    public final int position;
    public final DayAvailabilityEntity model;

    public AvailabilityCallbackListener(int i, DayAvailabilityEntity dayAvailabilityEntity, Function2 function2) {
        this.func = function2;
        this.position = i;
        this.model = dayAvailabilityEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = NorroTiaActivity.INIT_MARKER;
        Function2 function2 = this.func;
        KotlinIntrinsics.checkNotNullParameter(function2, "$func");
        DayAvailabilityEntity dayAvailabilityEntity = this.model;
        KotlinIntrinsics.checkNotNullParameter(dayAvailabilityEntity, "$model");
        // The position goes first and the model second, and both are the values captured when the
        // listener was built, not re-read at click time.
        function2.invoke(this.position, dayAvailabilityEntity);
    }
}
