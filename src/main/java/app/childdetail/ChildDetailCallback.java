/*
 * Receives the child detail response and pulls out its JSON text through ApiCalls.handleResponse
 * and ResultCapture. It parses that text with Gson, using ChildDetailDeserializer, and hands the
 * entity to the presenter's view. A shared Ref.ObjectRef carries the text from the capture back
 * into this method. Loading is hidden on the Throwable path and after every parse attempt.
 */
package app.childdetail;

import android.app.Activity;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.ChildDetailV2Entity;
import au.com.dortelio.mvvm.base.BaseActivity;
import app.config.ApiCalls;
import app.mvp.BaseView;
import app.report.json.ChildDetailDeserializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.google.gson.GsonBuilder;

public final class ChildDetailCallback extends s_2<en.b0_2> {

    public final Activity activity;
    public final ChildNotePresenter presenter;

    public ChildDetailCallback(final BaseActivity activity, final ChildNotePresenter presenter) {
        this.activity = (Activity)activity;
        this.presenter = presenter;
    }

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
        final ChildNotePresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Starts as an empty string, so if the capture never writes, Gson parses "" and returns
        // null rather than throwing.
        final Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        final en.b0_2 body = (en.b0_2)response.b;
        final ResultCapture capture = new ResultCapture(result);
        ApiCalls.handleResponse(this.activity, body, (ApiCalls.JsonResultCallback)capture);
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(ChildDetailV2Entity.class, new ChildDetailDeserializer());
            // A parse exception skips showChildDetail entirely. A null result from the empty
            // default is still passed to the view.
            final ChildDetailV2Entity child = builder.create().fromJson(result.element, ChildDetailV2Entity.class);
            final ChildDetailView view = presenter.view;
            if (view != null) {
                view.showChildDetail(child);
            }
        }
        catch (Exception ex) {
            // Lỗi khi đọc chi tiết bị bỏ qua
        }
        // Placed after the try block so the indicator is hidden even when parsing throws.
        final BaseView view3 = presenter.view;
        final ChildDetailView view4 = (ChildDetailView)view3;
        if (view4 != null) {
            view4.hideLoading();
        }
    }
}
