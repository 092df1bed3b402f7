/*
 * Bundles several small callbacks; which behaviour runs depends on the interface method called
 * and, for accept, on mode.
 */
package app.injury2;

import android.net.Uri;

import ic.CodecInfo;
import ic.RosterPresenter;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ModeHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, hd.EventConsumer, xb.InterceptorFactory, RosterPresenter.CodecScorer {

    public final int mode;

    public ModeHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final int isGoogleCodec(Object obj) {
        CodecInfo codec = (CodecInfo) obj;
        // reading the field makes sure RosterPresenter is initialized
        Pattern pattern = RosterPresenter.PATTERN;
        // Scores a codec 1 when its name starts with OMX.google and 0 otherwise.
        return codec.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final boolean test(Object obj) {
        List it = (List) obj;
        // Expects a list of at least two numbers and is true when the second exceeds the first by
        // more than 400, so [1000, 1500] passes and [1000, 1400] does not.
        return Long.valueOf(((Number) it.get(1)).longValue()) - Long.valueOf(((Number) it.get(0)).longValue()) > ((long) 400);
    }

    public final xb.Interceptor[] createDefaultInterceptors() {
        return new xb.Interceptor[]{new ec.DefaultInterceptor()};
    }

    @Override
    public final void accept(Object obj) {
        // Modes 0 and 1 drop the value; any other mode treats it as a wb.EventQueue.Event and runs
        // it.
        switch (mode) {
            case 0: {
                // the error is ignored
                break;
            }
            case 1: {
                // the error is ignored
                break;
            }
            default: {
                ((wb.EventQueue.Event) obj).run();
            }
        }
    }

    @Override
    public final xb.Interceptor[] getInterceptors(Uri uri, Map map) {
        // The uri and map are ignored, and each call returns a new one-element array.
        return createDefaultInterceptors();
    }
}
