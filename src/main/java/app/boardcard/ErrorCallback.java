/*
 * A shared callback that implements several single-method interfaces; its behaviour depends on the
 * type code and target given at construction. accept handles four cases. An error on the add-card
 * presenter hides its progress. A sell-item result sets the button state from the result text. A
 * gallery error shows null media. Any other code passes a list of entities to the MibeNo view.
 * apply merges a user response with a room list, while a, b and d serve other interfaces, each
 * reading target as the type it needs.
 */
package app.boardcard;

import android.app.Activity;

import app.config.ApiCalls;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import app.children.UserListLoadCallback;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import en.b0_2;

import app.mibeno.MibeNoPresenter;
import app.mibeno.MibeNoView;

import fd.m_2;

import app.gallery.GalleryPresenter;
import app.gallery.GalleryView;

import hd.o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mi.s_2;

import sb.g0_2;
import sb.h1_2;

import app.sellitem.SellItemPresenter;
import app.sellitem.SellItemView;

import xm.i_2;
import xm.p_2;

public final class ErrorCallback implements vl.e_2, vl.f_2, o_2.a_2, s_2.a_2 {
    public final int type;
    public final Object target;

    public ErrorCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a time from the picker layout's current hour and minute with i as seconds, finds the
     * time picker dialog that owns the layout, and returns true when that dialog does not report
     * the time out of range for range argument 2.
     */
    public final boolean a(int i) {
        RadialPickerLayout layout = (RadialPickerLayout) target;
        com.wdullaer.materialdatetimepicker.time.Timepoint current;
        com.wdullaer.materialdatetimepicker.time.Timepoint time = new com.wdullaer.materialdatetimepicker.time.Timepoint((current = layout.getTime()).getHour(),
                current.getMinute(), i);
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog picker = androidx.fragment.app.FragmentManager.findFragment(layout);
        // Unit precedence: seconds over minutes, and HOUR only when the picker shows neither.
        return !picker.isOutOfRange(time, 2);
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                // The throwable itself is ignored; only the progress indicator is turned off.
                AddBoardCardPresenter presenter = (AddBoardCardPresenter) target;
                Throwable error = (Throwable) o;
                i_2.f(presenter, "this$0");
                BoardStaffView view = (BoardStaffView) presenter.view;
                if (view != null) {
                    view.showProgress(false);
                }
                return;
            }
            case 1: {
                SellItemPresenter presenter = (SellItemPresenter) target;
                BaseEntity entity = (BaseEntity) o;
                i_2.f(presenter, "this$0");
                SellItemView view = (SellItemView) presenter.view;
                if (view != null) {
                    // The first flag comes from comparing the entity's result with "updated"; the
                    // second is always true.
                    view.setButtonState(i_2.a(entity.getResult(), "updated"), true);
                }
                return;
            }
            case 2: {
                GalleryPresenter presenter = (GalleryPresenter) target;
                Throwable error = (Throwable) o;
                i_2.f(presenter, "this$0");
                GalleryView view = (GalleryView) presenter.view;
                if (view != null) {
                    // A failed load is reported by passing null media rather than an empty list.
                    view.showMedia(null);
                }
                return;
            }
            // Every type other than 0, 1 and 2 is treated as the MibeNo case, so o must then be a
            // List.
            default: {
                MibeNoPresenter presenter = (MibeNoPresenter) target;
                List list = (List) o;
                i_2.f(presenter, "this$0");
                i_2.f(list, "baseEntities");
                MibeNoView view = (MibeNoView) presenter.view;
                if (view != null) {
                    view.showBaseEntities(list);
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        Activity activity = (Activity) target;
        Object[] objects = (Object[]) o;
        i_2.f(activity, "$act");
        i_2.f(objects, "objects");
        b0_2 response = (b0_2) objects[0];
        // users.element is read only after handleResponse returns, so whatever list
        // UserListLoadCallback leaves there is the one used to find the room id.
        kotlin.jvm.internal.Ref.ObjectRef<ArrayList<UserEntity>> users = new kotlin.jvm.internal.Ref.ObjectRef<>();
        users.element = new ArrayList<>();
        ApiCalls.handleResponse(activity, response, new UserListLoadCallback(users));
        String roomId;
        // roomId falls back to "" when no users were loaded or the first user has no room id.
        if (((Collection) users.element).isEmpty() || (roomId = ((UserEntity) ((ArrayList) users.element).get(0)).getRoomId()) == null) {
            roomId = "";
        }
        List list = kotlin.jvm.internal.TypeIntrinsics.asMutableList(objects[1]);
        for (RoomEntity room : (List<RoomEntity>) list) {
            // A room with no children gets an empty list, so later code always sees a non-null
            // child list.
            ArrayList child = (ArrayList) room.getChild();
            if (child == null) {
                child = new ArrayList<>();
            }
            room.setChildList(child);
        }
        // Move the user's own room to the top of the list.
        for (RoomEntity room : (List<RoomEntity>) list) {
            if (i_2.a(room.getRoomId(), roomId)) {
                // The list is changed during the for-each, so the break is needed: advancing the
                // iterator after the remove and add could throw ConcurrentModificationException.
                list.remove(room);
                list.add(0, room);
                break;
            }
        }
        return list;
    }

    @Override
    public final void b(Object o) {
        m_2 value = (m_2) target;
        h1_2.b_2 listener = (h1_2.b_2) o;
        int i = g0_2.H;
        listener.D(value);
    }

    @Override
    public final void d(Object o, mi.o_2.a_2 event) {
        mi.o_2 source = (mi.o_2) target;
        ff.e_2 listener = (ff.e_2) o;
        HashMap<Integer, HashSet<Integer>> map = mi.o_2.j;
        mi.p_2.c.b(source);
        listener.a(source);
    }
}
