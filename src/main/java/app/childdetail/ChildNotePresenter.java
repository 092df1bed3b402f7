/*
 * A presenter for ChildDetailView that holds one callback for note requests and a static helper
 * that renders a millisecond duration as hours and minutes. The callback reads the presenter's
 * view on each call, so after the view is detached it changes nothing on screen.
 */
package app.childdetail;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class ChildNotePresenter extends BasePresenter<ChildDetailView>
{
    /**
     * Keeps no per-request state. The outcome is decided only from the response passed in, so one
     * instance can serve every note request.
     */
    public final s_2 callback = new s_2() {
        @Override
        public void a(final io.Call call, final Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            super.a(call, t);
            final BaseView view = ChildNotePresenter.this.view;
            if (view != null) {
                ((ChildDetailView)view).hideLoading();
            }
        }

        @Override
        public void b(final io.Call call, final io.Response response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            final BaseView view = ChildNotePresenter.this.view;
            if (view != null) {
                ((ChildDetailView)view).hideLoading();
            }
            // Success needs a body whose result is exactly "recorded". A null body or any other
            // result leaves i at 0, and the failure message is shown.
            int i = 0;
            if (response.b != null) {
                final Object body = response.b;
                Intrinsics.checkNotNull(body);
                i = (Intrinsics.areEqual((Object)((BaseEntity)body).getResult(), (Object)"recorded") ? 1 : 0);
            }
            // On success, hideLoading3 runs before the note-added message. hideLoading has already
            // run above, so both are called.
            if (i != 0) {
                final BaseView view2 = ChildNotePresenter.this.view;
                if (view2 != null) {
                    ((ChildDetailView)view2).hideLoading3();
                }
                final BaseView view3 = ChildNotePresenter.this.view;
                final ChildDetailView view4 = (ChildDetailView)view3;
                if (view4 != null) {
                    view4.showMessageRes(R.string.msg_note_added);
                }
            }
            else {
                final BaseView view5 = ChildNotePresenter.this.view;
                final ChildDetailView view6 = (ChildDetailView)view5;
                if (view6 != null) {
                    view6.showMessageRes(R.string.err_note_add_fails);
                }
            }
        }
    };

    /**
     * Splits n into whole hours and the leftover minutes, dropping seconds. Example: 5,400,000 ms
     * gives 1 hour and 90 - 60 = 30 minutes, so the result is "01", the hour text, " 30", then the
     * minute text.
     */
    public static String formatDuration(final BaseActivity baseActivity, final long n) {
        final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        final long hours = milliseconds.toHours(n);
        final long minutes = milliseconds.toMinutes(n) - TimeUnit.HOURS.toMinutes(hours);
        final String string = baseActivity.getString(R.string.min);
        Intrinsics.checkNotNullExpressionValue((Object)string, "ctx.getString(R.string.min)");
        final String string2 = baseActivity.getString(R.string.hour);
        Intrinsics.checkNotNullExpressionValue((Object)string2, "ctx.getString(R.string.hour)");
        Object o = "";
        // When both parts are zero, for example any n from 0 to 59,999 ms, the empty string is
        // returned.
        if (hours != 0L || minutes != 0L) {
            String format;
            if (hours == 0L) {
                final Object[] args = { minutes };
                // Minutes only: 120,000 ms gives "02", the minute text and a trailing space.
                format = String.format("%02d" + string + " ", Arrays.copyOf(args, args.length));
            }
            else if (minutes == 0L) {
                final Object[] args2 = { hours };
                // Whole hours only: 7,200,000 ms gives "02", the hour text and a trailing space,
                // with no minute part.
                format = String.format("%02d" + string2 + " ", Arrays.copyOf(args2, args2.length));
            }
            else {
                final Object[] args3 = { hours, minutes};
                format = String.format("%02d" + string2 + " %02d" + string, Arrays.copyOf(args3, args3.length));
            }
            o = format;
            Intrinsics.checkNotNullExpressionValue((Object)format, "format(format, *args)");
        }
        return (String)o;
    }
}
