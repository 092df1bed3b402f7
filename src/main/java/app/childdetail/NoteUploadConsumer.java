/*
 * Handles the reply to a child update request. A non-null BaseEntity shows the post-success
 * message on the presenter's view, together with the first URL in the shared upload list.
 */
package app.childdetail;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.mvp.BaseView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NoteUploadConsumer implements vl.e_2 {

    public final ChildNotePresenter presenter;
    public final BaseActivity activity;
    /**
     * The same list PictureUploadCallback appends to before sending the request. Only index 0 is
     * read here, so the list must hold at least one entry when accept runs.
     */
    public final ArrayList uploadedUrls;

    public NoteUploadConsumer(final ChildNotePresenter presenter, final BaseActivity activity, final ArrayList uploadedUrls) {
        this.presenter = presenter;
        this.activity = activity;
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public void accept(final Object o) {
        final BaseEntity entity = (BaseEntity)o;
        final ChildNotePresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        final BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter((Object)activity, "$act");
        final ArrayList uploadedUrls = this.uploadedUrls;
        Intrinsics.checkNotNullParameter((Object)uploadedUrls, "$uploadedUrl");
        // A null entity does nothing, so no message appears at all in that case.
        if (entity != null) {
            final BaseView view = presenter.view;
            final ChildDetailView view2 = (ChildDetailView)view;
            if (view2 != null) {
                final String string = activity.getString(R.string.msg_post_success);
                Intrinsics.checkNotNullExpressionValue((Object)string, "act.getString(R.string.msg_post_success)");
                // Always index 0, so after several uploads the first recorded URL is shown, not
                // the newest. The call passes true, whereas the missing-URL path in
                // PictureUploadCallback passes false with empty strings.
                final Object value = uploadedUrls.get(0);
                Intrinsics.checkNotNullExpressionValue(value, "uploadedUrl[0]");
                view2.showMessage(string, (String)value, true);
            }
        }
    }
}
