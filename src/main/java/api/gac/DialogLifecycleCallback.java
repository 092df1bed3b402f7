/*
 * Base for lifecycle callbacks that also listen for dialog cancellation. Subclasses handle a
 * failed connection result and an int through onDialogFailure.
 */
package api.gac;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected DialogLifecycleCallback() {
        super(null);
    }

    public abstract void onDialogFailure(ge.b_2 connectionResult, int i);
}
