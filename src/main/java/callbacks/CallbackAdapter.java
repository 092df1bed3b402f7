/*
 * Packs several unrelated small callbacks into one class, each reading its target from the single
 * f$0 field. accept(Object) chooses by $r8$classId: 0 is a StaffPresenter, 1 a LoadingPresenter, 2
 * a LibraryPresenter and any other id a StaffMeetingViewModel, and each branch hides loading on
 * the attached view. then counts down a latch, accept(first, second) hands a list to a
 * DalveLixFragment, and updateRefreshRate stores vsync timing on a FrameReleaseHelper. Only the
 * method that matches the object given at construction works; any other throws ClassCastException
 * on its cast.
 */
package callbacks;

import android.util.Log;
import android.view.Display;

import id.FrameReleaseHelper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import executors.SharedExecutors;

import app.listing.LibraryPresenter;
import app.listing.ListingView;
import app.loading2.LoadingPresenter;
import app.loading2.LoadingView;
import io.reactivex.functions.BiConsumer;
import rx.ValueConsumer;
import app.dalvelix.DalveLixFragment;
import meetings.StaffMeetingView;
import meetings.StaffMeetingViewModel;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import ui.KotlinIntrinsics;

public final class CallbackAdapter implements ValueConsumer,
BiConsumer,
FrameReleaseHelper.DisplayMonitor.Listener,
TaskContinuation {
    /**
     * Chooses the branch in accept(Object); no other method reads it.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The one captured object, which each method casts to its own type.
     */
    public final /* synthetic */ Object f$0;

    public final void updateRefreshRate(Display display) {
        long offset;
        FrameReleaseHelper helper = (FrameReleaseHelper) this.f$0;
        if (display != null) {
            // Converts a rate in Hz to nanoseconds per frame. At 60 Hz this gives 1e9 / 60 ≈
            // 16,666,666 ns, and the integer offset then becomes 16,666,666 × 80 / 100 =
            // 13,333,332 ns.
            long refreshRate = (long) (1.0E9d / ((double) display.getRefreshRate()));
            helper.vsyncDurationNs = refreshRate;
            // The offset is 80% of the vsync duration
            offset = (refreshRate * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // When the display is unavailable, both timing fields get the same value,
            // Long.MIN_VALUE + 1.
            helper.vsyncDurationNs = -9223372036854775807L;
            offset = -9223372036854775807L;
        }
        helper.vsyncOffsetNs = offset;
    }

    @Override // rx.ValueConsumer
    public final void accept(Object value) {
        // The value argument is ignored in every branch; an id outside 0 to 2 falls through to the
        // meeting view model.
        switch (this.$r8$classId) {
            case 0:
                StaffPresenter staffPresenter = (StaffPresenter) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(staffPresenter, "this$0");
                StaffView staffView = (StaffView) staffPresenter.view;
                if (staffView != null) {
                    staffView.hideLoading();
                    return;
                }
                return;
            case 1:
                LoadingPresenter loadingPresenter = (LoadingPresenter) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(loadingPresenter, "this$0");
                LoadingView loadingView = (LoadingView) loadingPresenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                    return;
                }
                return;
            case 2:
                LibraryPresenter libraryPresenter = (LibraryPresenter) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(libraryPresenter, "this$0");
                ListingView listingView = (ListingView) libraryPresenter.view;
                if (listingView != null) {
                    listingView.hideLoading();
                    return;
                }
                return;
            default:
                StaffMeetingViewModel welreVanViewModel = (StaffMeetingViewModel) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(welreVanViewModel, "this$0");
                StaffMeetingView welreVanView = (StaffMeetingView) welreVanViewModel.view;
                if (welreVanView != null) {
                    welreVanView.hideLoading();
                    return;
                }
                return;
        }
    }

    @Override // tasks.TaskContinuation
    public final Object then(TaskHandle task) {
        // The task outcome is never examined, so the latch is counted down whether the task
        // succeeded or failed, and a waiting thread is released either way.
        CountDownLatch countDownLatch = (CountDownLatch) this.f$0;
        ExecutorService executorService = SharedExecutors.executor;
        countDownLatch.countDown();
        return null;
    }

    public /* synthetic */ CallbackAdapter(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // rx.PairConsumer
    public final void accept(Object first, Object second) {
        DalveLixFragment dalveLixFragment = (DalveLixFragment) this.f$0;
        int i = DalveLixFragment.DEFAULT_INDEX;
        KotlinIntrinsics.checkNotNullParameter(dalveLixFragment, "this$0");
        // Only the first argument is used, cast to List; the second is ignored.
        dalveLixFragment.setupAdapter((List) first);
    }
}
