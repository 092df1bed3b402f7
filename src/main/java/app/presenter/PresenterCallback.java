/*
 * Shared Rx consumer and listener event whose kind picks a presenter or adapter to update after a
 * request: an injury report failure, a finished list load, or a meeting adapter failure. accept
 * casts target to the type the kind expects. As a ListenerSet event, the target is a MediaDetails
 * object handed to the listener it is invoked with.
 */
package app.presenter;

import app.injury2.InjuryPayloadFactory;
import app.injury2.InjuryReportView;

import app.meeting.adapter.ExpandableItem;
import app.meeting.adapter.MeetingBaseAdapter;

import listeners.ListenerSet;

import java.util.List;

import playback.MediaDetails;
import playback.Player;
import playback.PlayerCore;

import io.reactivex.functions.Consumer;

import ui.KotlinIntrinsics;

public final class PresenterCallback implements Consumer, ListenerSet.Event {
    public final int kind;
    public final Object target;

    @Override public final void accept(Object entity) {
            int i = this.kind;
            Object target = this.target;
        switch (i) {
            case 1:
Throwable throwable = (Throwable) entity;
InjuryPayloadFactory activity = (InjuryPayloadFactory) target;
KotlinIntrinsics.checkNotNullParameter((Object) activity, "this$0");
InjuryReportView view = (InjuryReportView) activity.view;
if (view != null) {
        view.hideLoading();
        return;
    }
        return;
            // Kind 0 receives a list but only hides loading; the list itself never reaches the
            // view.
            case 0:
entity = (List) entity;
ListPresenter listPresenter = (ListPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) listPresenter, "this$0");
ListView view3 = (ListView) listPresenter.view;
if (view3 != null) {
        view3.hideLoading();
        return;
    }
        return;
            default:
// The default kind treats the value as a failure. It hides the item's loading, then collapses it
// with setExpanded(false), with each step skipped when the adapter has no view.
Throwable throwable2 = (Throwable) entity;
MeetingBaseAdapter adapter = (MeetingBaseAdapter) target;
KotlinIntrinsics.checkNotNullParameter((Object) adapter, "this$0");
ExpandableItem item = (ExpandableItem) adapter.view;
if (item != null) {
        item.hideLoading();
    }
ExpandableItem item2 = (ExpandableItem) adapter.view;
if (item2 != null) {
        item2.setExpanded(false);
        return;
    }
        return;
        }
            }

    @Override
    public final void invoke(Object obj) {
MediaDetails details = (MediaDetails) this.target;
Player.Listener listener = (Player.Listener) obj;
int i = PlayerCore.CLASS_MARKER;
listener.onMediaDetailsChanged(details);
    }

    public PresenterCallback(int i, Object obj) {
        kind = i;
        target = obj;
    }
}
