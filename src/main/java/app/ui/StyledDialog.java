/*
 * Dialog fixed to the newDialog theme style, so callers supply only a context.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

import au.com.dortelio.eikoh.R;

import kotlin.jvm.internal.Intrinsics;

public final class StyledDialog extends Dialog {

    public StyledDialog(Context context) {
        super(context, R.style.newDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
