/*
 * Stores the JSON text that ApiCalls passes back into a shared Ref.ObjectRef, but only when the
 * call reports success.
 */
package app.childdetail;

import app.config.ApiCalls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResultCapture implements ApiCalls.JsonResultCallback {

    public final Ref.ObjectRef<String> result;

    public ResultCapture(final Ref.ObjectRef<String> result) {
        this.result = result;
    }

    @Override
    public void onJsonResult(final String s, final boolean success) {
        if (!success) {
            return;
        }
        // A success report with a null string throws here instead of storing null.
        Intrinsics.checkNotNull((Object)s);
        this.result.element = s;
    }
}
