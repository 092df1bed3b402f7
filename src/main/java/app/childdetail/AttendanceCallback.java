/*
 * Turns the server's result string for an attendance request into a message on the child detail
 * screen. The presenter passed in is the only link to that screen: each callback reads
 * presenter.view and skips the call when no view is attached. The response path hides the loading
 * indicator first. It then picks one of two formatted messages, with the stored user's name filled
 * in, or an empty one.
 */
package app.childdetail;

import android.content.Context;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.mvp.BaseView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class AttendanceCallback extends s_2 {

    public final ChildNotePresenter presenter;
    public final Context context;
    public final UserEntity user;

    /**
     * The activity is kept only as a Context for string resources. The user supplies the name put
     * into both message formats.
     */
    public AttendanceCallback(final ChildNotePresenter presenter, final BaseActivity context, final UserEntity user) {
        this.presenter = presenter;
        this.context = (Context)context;
        this.user = user;
    }

    /**
     * Called with a Throwable. After super.a(...) runs, the only extra work is hiding the loading
     * indicator.
     */
    @Override
    public void a(final io.Call call, final Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        final BaseView view = this.presenter.view;
        if (view != null) {
            ((ChildDetailView)view).hideLoading();
        }
    }

    @Override
    public void b(final io.Call call, final io.Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        final ChildNotePresenter presenter = this.presenter;
        // Loading is hidden before the result is examined, so it goes away whichever message
        // follows, including the empty one.
        final BaseView view = presenter.view;
        if (view != null) {
            ((ChildDetailView)view).hideLoading();
        }
        final Object body = response.b;
        // A response with no body is treated like any other unrecognised result.
        final String result = body != null ? ((BaseEntity)body).getResult() : null;
        String s;
        // Only these two exact strings produce text. The comparison is equals, so a result of
        // "Recorded" falls through to the empty message.
        if (Intrinsics.areEqual((Object)result, (Object)"already_attending")) {
            final Locale us = Locale.US;
            final Context context = this.context;
            final String string = context.getString(R.string.err_child_already_attending);
            Intrinsics.checkNotNullExpressionValue((Object)string, "ctx.getString(R.string.e\u2026_child_already_attending)");
            final Object[] args = { this.user.getName()};
            // Locale.US keeps number and text formatting the same on every device. The single
            // argument is the user's name, which replaces the format's placeholder.
            s = String.format(us, string, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue((Object)s, "format(locale, format, *args)");
        } else if (Intrinsics.areEqual((Object)result, (Object)"recorded")) {
            final Locale us2 = Locale.US;
            final Context context = this.context;
            final String string2 = context.getString(R.string.msg_added_to_attendance_list);
            Intrinsics.checkNotNullExpressionValue((Object)string2, "ctx.getString(R.string.m\u2026added_to_attendance_list)");
            final Object[] args2 = { this.user.getName()};
            s = String.format(us2, string2, Arrays.copyOf(args2, args2.length));
            Intrinsics.checkNotNullExpressionValue((Object)s, "format(locale, format, *args)");
        }
        else {
            // The empty string is still passed to showMessage below. Whatever the view does with
            // it happens for every unrecognised result.
            s = "";
        }
        final BaseView view2 = presenter.view;
        final ChildDetailView view3 = (ChildDetailView)view2;
        if (view3 != null) {
            view3.showMessage(s);
        }
    }
}
