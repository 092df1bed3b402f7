/*
 * One class serves three callback roles, reading its two constructor values as different types in
 * each. accept opens InjuryDetailActivity for the first item of a non-empty list and hides
 * loading; execute records every map entry on an EventStore's dropCounter; then removes a key from
 * a RequestRegistry's pending set. Each instance suits only the role its constructor arguments
 * match; calling another method fails its casts with ClassCastException.
 */
package app.config;

import android.app.Activity;
import android.content.Intent;

import app.mvp.BaseView;

import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;

import events.DroppedEvent;

import rx.ValueConsumer;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import requests.RequestRegistry;

import store.EventStore;

import sync.SyncGuard;

import tasks.TaskContinuation;
import tasks.TaskResult;

import ui.KotlinIntrinsics;

public final class InjuryDetailCallback implements ValueConsumer, SyncGuard.GuardedBlock, TaskContinuation {
    public final Object target;
    public final Object arg;

    @Override
    public final void accept(Object obj) {
        Activity mCtx = (Activity) this.target;
        BaseView mView = (BaseView) this.arg;
        List list = (List) obj;
        KotlinIntrinsics.checkNotNullParameter(mCtx, "$mCtx");
        Collection collection = (Collection) list;
        if (!(collection == null || collection.isEmpty())) {
            Intent intent = new Intent(mCtx, InjuryDetailActivity.class);
            // Only the first list item is sent, so it must be Serializable; request code 1 is what
            // the activity result comes back with.
            intent.putExtra("intent_injury_detail", (Serializable) list.get(0));
            mCtx.startActivityForResult(intent, 1);
        }
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public final Object execute() {
        EventStore store = (EventStore) this.target;
        Map payload = (Map) this.arg;
        store.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) payload.entrySet()) {
            // Each map value must be an Integer, widened to long, and each entry is recorded as
            // INVALID_PAYLOD with its key as the product.
            long count = ((Integer) entry.getValue()).intValue();
            DroppedEvent.DropReason reason = DroppedEvent.DropReason.INVALID_PAYLOD;
            String attachedProduct = (String) entry.getKey();
            store.dropCounter.record(count, reason, attachedProduct);
        }
        return null;
    }

    @Override
    public final Object then(TaskResult task) {
        RequestRegistry obj = (RequestRegistry) this.target;
        String remove = (String) this.arg;
        // Removal happens while holding the registry's monitor, and the task is returned unchanged
        // so the chain continues with the same result.
        synchronized (obj) {
            obj.pending.remove(remove);
        }
        return task;
    }

    public InjuryDetailCallback(Object obj, Object obj2) {
        this.target = obj;
        this.arg = obj2;
    }
}
