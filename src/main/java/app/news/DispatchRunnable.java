/*
 * Runs one of three deferred actions, chosen by an integer type, on a target and an argument that
 * are both stored untyped and cast only at run time. Type 0 installs a news adapter built from an
 * article list on a news activity's recycler view. Type 1 applies a text filter to a people
 * adapter. Any other type asks a camera instance for a preview frame through a callback. Each type
 * must be paired with matching object types, or the casts throw ClassCastException when the
 * runnable runs.
 */
package app.news;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.parentnews.ParentNewsActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;

import app.resources2.ViewIds;
import app.privitix.PeopleAdapter;

import java.util.List;

import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

import uk.RssArticle;

import ui.KotlinIntrinsics;

public final class DispatchRunnable
  implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int type, Object obj, Object obj2) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch(type) {
            case 0:
                ParentNewsActivity parentNewsActivity = (ParentNewsActivity) obj;
                List<RssArticle> list = (List) obj2;
                int activityDefault = ParentNewsActivity.DEFAULT_VALUE8;
                // Each run creates a new adapter, which replaces any adapter and list the recycler
                // view already held.
                KotlinIntrinsics.checkNotNullParameter(parentNewsActivity, "this$0");
                ((RecyclerView) parentNewsActivity.findCachedView(ViewIds.parent_news_recycler_view)).setAdapter(new NewsAdapter(parentNewsActivity, list));
                return;
            case 1:
                PriviTixActivity priviTixActivity = (PriviTixActivity) obj;
                String filter = (String) obj2;
                KotlinIntrinsics.checkNotNullParameter(priviTixActivity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(filter, "$filter");
                PeopleAdapter peopleAdapter = priviTixActivity.mAdapter;
                // An unset adapter raises an uninitialized-property error instead of skipping the
                // filter; the throw null after that call is never reached.
                if (peopleAdapter != null) {
                    peopleAdapter.new PeopleFilter().filter(filter);
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                break;
            default:
                CameraInstance cameraInstance = (CameraInstance) obj;
                PreviewCallback previewCallback = (PreviewCallback) obj2;
                // The library's camera manager asks for the frame only while the preview is running;
                // its shared callback object is reused, so a later request replaces this receiver.
                cameraInstance.requestPreview(previewCallback);
        }
    }
}
