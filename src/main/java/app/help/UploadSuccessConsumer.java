package app.help;

import android.util.Log;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import fb.n_2;
import fb.s_2;

/**
 * Serves two roles through three untyped fields. As a consumer it reports a successful profile
 * update; as a pb.b_2.a_2, its c method works on an mb.b_2, an s_2 and an n_2 instead. The
 * constructor arguments must match the role the instance is used in, or the casts fail with
 * ClassCastException.
 */
public final class UploadSuccessConsumer implements vl.e_2, pb.b_2.a_2 {

    public final Object uploadedUrlOrScheduler;

    public final Object presenterOrContext;

    public final Object activityOrEvent;

    public UploadSuccessConsumer(Object obj, Object obj2, Object obj3) {
        this.uploadedUrlOrScheduler = obj;
        this.presenterOrContext = obj2;
        this.activityOrEvent = obj3;
    }

    @Override
    public final void accept(Object obj) {
        String[] strArr = (String[]) this.uploadedUrlOrScheduler;
        ProfilePresenter profilePresenter = (ProfilePresenter) this.presenterOrContext;
        BaseActivity baseActivity = (BaseActivity) this.activityOrEvent;
        BaseEntity baseEntity = (BaseEntity) obj;
        xm.i_2.f(strArr, "$uploadedUrl");
        xm.i_2.f(profilePresenter, "this$0");
        xm.i_2.f(baseActivity, "$act");
        // A null result shows nothing; otherwise the view gets the success message together with
        // the URL that UploadPhotoResultListener stored at index 0.
        if (baseEntity != null) {
            Log.d("uploadProfile", "" + strArr[0]);
            ProfileView profileView = (ProfileView) profilePresenter.view;
            if (profileView != null) {
                String string2 = baseActivity.getString(R.string.msg_post_success);
                xm.i_2.e(string2, "act.getString(R.string.msg_post_success)");
                profileView.showUploadResult(string2, strArr[0], true);
            }
        }
    }

    @Override
    public final Object c() {
        mb.b_2 scheduler = (mb.b_2) this.uploadedUrlOrScheduler;
        s_2 transportContext = (s_2) this.presenterOrContext;
        n_2 event = (n_2) this.activityOrEvent;
        // The context and event are handed on through d, and then the context is passed to a with
        // 1; c always returns null.
        scheduler.d.r(transportContext, event);
        scheduler.a.b(transportContext, 1);
        return null;
    }
}
