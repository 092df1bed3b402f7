/*
 * Network callback for a non-attendance submission that reports the outcome to the presenter's
 * view. Method a hides loading and shows the failure message. Method b maps the body's result
 * string to a message, hides loading, shows that message and then calls onSubmitFinished.
 */
package app.quasadex;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import xm.i_2;

public final class QuasaDexCallback
        extends s_2<BaseEntity>
{
    @Override
    public final void a(final Call<BaseEntity> call, final Throwable t) {
        i_2.f(call, "call");
        i_2.f(t, "t");
        // The view is read afresh before each call and skipped when null, so a detached view
        // receives nothing.
        QuasaDexView baseView = parentPresenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        baseView = parentPresenter.view;
        if (baseView != null) {
            baseView.showMessageRes(R.string.err_not_attendance_fails);
        }
    }

    @Override
    public final void b(final Call<BaseEntity> call, final Response<BaseEntity> response) {
        i_2.f(call, "call");
        i_2.f(response, "response");
        final BaseEntity baseEntity = response.b;
        final String s = (baseEntity != null) ? baseEntity.getResult() : null;
        // The message defaults to the failure text, and only the two result literals checked by
        // i_2.a replace it, so a null body or any other result string reports failure.
        int messageRes = R.string.err_not_attendance_fails;
        if (i_2.a(s, "nonattendance_recorded")) {
            messageRes = R.string.msg_not_attendance_success;
        }
        else if (i_2.a(s, "not_recorded")) {
            messageRes = R.string.err_not_attendance_already;
        }
        final QuasaDexView baseView = parentPresenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        final QuasaDexView baseView2 = parentPresenter.view;
        if (baseView2 != null) {
            baseView2.showMessageRes(messageRes);
        }
        final QuasaDexView baseView3 = parentPresenter.view;
        if (baseView3 != null) {
            // Only this path calls onSubmitFinished; method a never does.
            baseView3.onSubmitFinished();
        }
    }

    public QuasaDexCallback(final QuasaDexPresenter parentPresenter) {
        super();
        this.parentPresenter = parentPresenter;
    }

    public final QuasaDexPresenter parentPresenter;
}
