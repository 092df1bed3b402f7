/*
 * Shared Rx consumer and listener event whose kind picks which presenter result to apply: a loaded
 * form list, a list-load failure, or a BaseEntity result for the injury report screen. accept
 * casts target to the presenter type its kind expects, so a mismatched pair fails with
 * ClassCastException. As a ListenerSet event, the target is a playback snapshot whose loading flag
 * goes to the listener.
 */
package app.presenter;

import app.injury2.InjuryPayloadFactory;
import app.injury2.InjuryReportView;

import au.com.dortelio.entity.BaseEntity;

import forms.FormListPresenter;
import forms.FormListView;

import listeners.ListenerSet;

import java.util.List;

import playback.PlaybackSnapshot;
import playback.Player;
import playback.PlayerCore;

import io.reactivex.functions.Consumer;

import ui.KotlinIntrinsics;

public final class PresenterAction implements Consumer, ListenerSet.Event {
    public final int kind;
    public final Object target;

    @Override public final void accept(Object entity) {
            int i = this.kind;
            Object target = this.target;
        switch (i) {
            // Kind 1 hides loading before showing the forms; each step is skipped when no view is
            // attached.
            case 1:
List forms = (List) entity;
FormListPresenter listPresenter = (FormListPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) listPresenter, "this$0");
FormListView view = (FormListView) listPresenter.view;
if (view != null) {
        view.hideLoading();
    }
FormListView view2 = (FormListView) listPresenter.view;
if (view2 != null) {
        KotlinIntrinsics.checkNotNullExpressionValue(forms, "it");
        view2.showForms(forms);
        return;
    }
        return;
            case 0:
Throwable throwable = (Throwable) entity;
ListPresenter listPresenter2 = (ListPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) listPresenter2, "this$0");
ListView view3 = (ListView) listPresenter2.view;
if (view3 != null) {
        view3.hideLoading();
        return;
    }
        return;
            default:
// Any other kind ignores the entity's content and only calls setControlsEnabled(true, true) on the
// injury report view.
entity = (BaseEntity) entity;
InjuryPayloadFactory activity = (InjuryPayloadFactory) target;
KotlinIntrinsics.checkNotNullParameter((Object) activity, "this$0");
InjuryReportView view4 = (InjuryReportView) activity.view;
if (view4 != null) {
        view4.setControlsEnabled(true, true);
        return;
    }
        return;
        }
            }

    @Override
    public final void invoke(Object obj) {
// The same loading flag goes to both listener callbacks, in this order.
PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
Player.Listener listener = (Player.Listener) obj;
int i = PlayerCore.CLASS_MARKER;
listener.onLoadingChanged(snapshot.loading);
listener.onLoadingStateChanged(snapshot.loading);
    }

    public PresenterAction(int i, Object obj) {
        kind = i;
        target = obj;
    }
}
