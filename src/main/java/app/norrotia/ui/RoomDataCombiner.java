/*
 * Serves two unrelated roles, depending on which interface is called. As an RxJava BiFunction it
 * merges two lists into casual bookings for a room. As a registry event it notifies a listener
 * that an event started and ended. first and second are cast to different types in each role, so
 * an instance only works for the role it was built for.
 */
package app.norrotia.ui;

import java.util.ArrayList;
import java.util.List;

import analytics.EventListener;
import events.ListenerRegistry;
import player.EventInfo;
import io.reactivex.functions.BiFunction;
import ui.KotlinIntrinsics;

public final class RoomDataCombiner implements BiFunction, ListenerRegistry.Event {
    public final Object first;
    public final Object second;

    public RoomDataCombiner(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        EventInfo eventInfo = (EventInfo) this.second;
        EventListener eventListener = (EventListener) obj;
        // onEventStart and onEventEnd are called back to back on the listener passed in.
        eventListener.onEventStart();
        int i = eventInfo.code;
        eventListener.onEventEnd();
    }

    @Override
    public final ArrayList apply(Object obj, Object obj2) {
        NorroTiaPresenter norroTiaPresenter = (NorroTiaPresenter) this.first;
        String str = (String) this.second;
        List list2 = (List) obj;
        List list3 = (List) obj2;
        KotlinIntrinsics.checkNotNullParameter(norroTiaPresenter, "this$0");
        KotlinIntrinsics.checkNotNullParameter(str, "$roomId");
        // Here first must be the presenter and second the room id; the two emitted lists go to
        // mergeCasualBookings in the order they arrive.
        return NorroTiaPresenter.mergeCasualBookings(str, list2, list3);
    }
}
