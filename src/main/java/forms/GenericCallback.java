/*
 * Bundles unrelated callbacks, each of which casts owner to the type its path needs, so the owner
 * must match the kind or the entry point used. accept switches on kind to handle a form-list
 * error, an injury-report error, a preview save result, a diary load result or a report list load.
 * invoke passes a PlaybackState's state and active flag to a player events listener. then logs
 * whether a queued crash report was enqueued and deletes its file on success. Kind and owner are
 * set once in the constructor.
 */
package forms;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics.UserSession;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;
import app.base.BaseFragment;
import app.analytics.CollectionUtils;
import crashreport.QueuedReport;
import crashreport.ReportSender;
import events.ListenerRegistry;
import events.EventSource;
import app.injury2.InjuryPayloadFactory;
import app.injury2.InjuryReportView;
import player.PlaybackState;
import player.PlayerController;
import player.PlayerEvents;
import preview.PreviewFragment;
import app.report.ReportChildComparator;
import app.report.RoomListPresenter;
import app.report.RoomListView;
import rx.ValueConsumer;
import app.dalvelix.DalveLixFragment;
import tasks.TaskContinuation;
import tasks.TaskResult;
import ui.KotlinIntrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class GenericCallback implements ValueConsumer, EventSource.Listener, ListenerRegistry.Event, TaskContinuation {
    /**
     * Only accept reads this. Values 0 to 3 have their own cases, and any other value takes the
     * room-list branch.
     */
    public final int kind;
    public final Object owner;

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                final FormListPresenter formListPresenter = (FormListPresenter) owner;
                // The error itself is not used; as in FormListPresenter.onActionFinalise, it only
                // ends loading.
                final Throwable throwable = (Throwable) value;
                KotlinIntrinsics.checkNotNullParameter(formListPresenter, "this$0");
                FormListView formListView = (FormListView) formListPresenter.view;
                if (formListView != null) {
                    formListView.hideLoading();
                }
                return;
            }
            case 1: {
                final InjuryPayloadFactory injuryPayloadFactory = (InjuryPayloadFactory) owner;
                final Throwable throwable = (Throwable) value;
                KotlinIntrinsics.checkNotNullParameter(injuryPayloadFactory, "this$0");
                InjuryReportView injuryReportView = (InjuryReportView) injuryPayloadFactory.view;
                // With a view attached, the error disables the view through
                // setControlsEnabled(false, true); without one, the error is dropped.
                if (injuryReportView != null) {
                    throwable.getMessage();
                    injuryReportView.setControlsEnabled(false, true);
                }
                return;
            }
            case 2: {
                PreviewFragment previewFragment = (PreviewFragment) owner;
                boolean saved = (Boolean) value;
                int i2 = PreviewFragment.DEFAULT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(previewFragment, "this$0");
                FragmentActivity fragmentActivity = previewFragment.getActivity();
                // Nothing is shown once the fragment is detached or has no activity, so a late
                // result never reaches getActivityOrThrow on a fragment that has left its screen.
                if (previewFragment.isAdded() && fragmentActivity != null) {
                    previewFragment.hideLoading();
                    // A true result shows the media-saved message and a false result shows the
                    // booking error text, both as a long toast.
                    Toast.makeText(
                            saved != false ?
                                    previewFragment.getActivityOrThrow() :
                                    previewFragment.getActivityOrThrow(),
                            saved != false ?
                                    previewFragment.getString(R.string.msg_media_is_saved) :
                                    previewFragment.getString(R.string.booking_error),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            }
            case 3: {
                // Kind 3: diary entries loaded; only the count goes to the host activity, which
                // must be a DalveLixActivity.
                BaseFragment baseFragment = (DalveLixFragment) owner;
                List list = (List) value;
                int i = DalveLixFragment.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter(baseFragment, "this$0");
                ((DalveLixActivity) baseFragment.getActivityOrThrow()).onDiaryResult(
                        list.size(), true);
                return;
            }
            default: {
                final RoomListPresenter roomListPresenter = (RoomListPresenter) owner;
                final List list = (List) value;
                KotlinIntrinsics.checkNotNullParameter(roomListPresenter, "this$0");
                // The view always receives this list, which stays empty when the input is null or
                // empty.
                ArrayList list2 = new ArrayList();
                if (!(list == null || list.isEmpty())) {
                    // The header loop below adds a header whenever the child id differs from the
                    // previous report's, so it relies on the sort placing each child's reports
                    // next to each other. Otherwise one child could get several headers.
                    CollectionUtils.sortWith((Iterable) list, new ReportChildComparator());
                    // insert a header entry before each child's group of reports
                    String childId = "";
                    for (ReportEntity reportEntity : (List<ReportEntity>) list) {
                        // For example, sorted reports for children A, A, B give [header A, report
                        // A1, report A2, header B, report B1].
                        if (!KotlinIntrinsics.areEqual(reportEntity.getChildId(), childId)) {
                            // A header copies only the child, child id, room name and room id from
                            // the first report of its group, and is marked with setHeader(true).
                            ReportEntity reportEntity2 = new ReportEntity();
                            childId = reportEntity.getChildId();
                            KotlinIntrinsics.checkNotNull(childId);
                            reportEntity2.setChild(reportEntity.getChild());
                            reportEntity2.setChildId(reportEntity.getChildId());
                            reportEntity2.setRoomName(reportEntity.getRoomName());
                            reportEntity2.setRoomId(reportEntity.getRoomId());
                            reportEntity2.setHeader(true);
                            list2.add(reportEntity2);
                        }
                        list2.add(reportEntity);
                    }
                }
                // The list is delivered before loading is hidden; both steps are skipped when no
                // view is attached.
                RoomListView roomListView = (RoomListView) roomListPresenter.view;
                if (roomListView != null) {
                    roomListView.onRoomListLoaded(list2);
                }
                RoomListView roomListView2 = (RoomListView) roomListPresenter.view;
                if (roomListView2 != null) {
                    roomListView2.hideLoading();
                }
                return;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        PlaybackState playbackState = (PlaybackState) owner;
        PlayerEvents.Listener eventListener = (PlayerEvents.Listener) listener;
        int i = PlayerController.DEFAULT_ID;
        // Each listener gets the current state and active flag of the owning PlaybackState.
        boolean active = playbackState.active;
        eventListener.onStateChanged(playbackState.state, active);
    }

    @Override
    public Object then(TaskResult task) {
        ReportSender reportSender = (ReportSender) owner;
        reportSender.getClass();
        boolean success;
        // On success, the queued report's file is deleted. A failed delete is logged as a warning
        // but still counts as success, so the result reflects only whether the report was
        // enqueued.
        if (task.isSuccessful()) {
            QueuedReport report = (QueuedReport) task.getResult();
            UserSession session = UserSession.INSTANCE;
            session.log("Crashlytics report successfully enqueued to DataTransport: " + report.getId());
            File file = report.getFile();
            if (file.delete()) {
                session.log("Deleted report file: " + file.getPath());
            } else {
                session.logWarning("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            success = true;
        } else {
            // On failure the file is kept and the task's exception is logged.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            success = false;
        }
        return success;
    }

    public GenericCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
