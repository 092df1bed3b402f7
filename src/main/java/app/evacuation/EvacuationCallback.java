/*
 * Turns the evacuation server reply into the flat list the adapter draws: children grouped under
 * room headers, then a Staff header with its members, then a Visitors header with its visitors.
 * Each person and header is stamped with the user type that the adapter's bind switches on. The
 * presenter's view is then told to show the list and drop its loading state. An empty body or a
 * failure only drops the loading state.
 */
package app.evacuation;

import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.UserEntity;

import collections.ListSorter;
import io.Call;
import io.Response;
import io.RetrofitCallback;
import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EvacuationCallback implements RetrofitCallback<EvacuationEntity> {

    public final EvacuationPresenter presenter;

    public EvacuationCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<EvacuationEntity> call, Response<EvacuationEntity> response) {
        KotlinIntrinsics.f(call, "call");
        KotlinIntrinsics.f(response, "response");

        EvacuationPresenter presenter = this.presenter;
        Object result = response.body;
        // A reply with no body leaves the current list untouched.
        if (result == null) {
            EvacuationView view = (EvacuationView) presenter.view;
            if (view != null) {
                view.hideLoading();
            }
        } else {
            ArrayList<UserEntity> list = new ArrayList();
            EvacuationEntity body = (EvacuationEntity) result;
            List<UserEntity> children = body.getChildren();
            KotlinIntrinsics.c(children);
            if (!((Collection) children).isEmpty()) {
                ArrayList<UserEntity> list2 = new ArrayList();

                List<UserEntity> children2 = body.getChildren();
                KotlinIntrinsics.c(children2);
                Iterator<UserEntity> childIterator = children2.iterator();
                while (childIterator.hasNext()) {
                    UserEntity child = childIterator.next();
                    // The user type is overwritten here from the section the entity came from,
                    // because the adapter picks the image source and the name field from it.
                    child.setUserType("children");
                    list2.add(child);
                }

                // Sort the children by room and put a header row before each room
                ArrayList<UserEntity> roomList = new ArrayList();
                if (!list2.isEmpty()) {
                    // Sorting by room, then by child name, puts each room's children next to each
                    // other, which the header loop relies on. For example, B:Zoe, A:Max, A:Ann
                    // becomes A:Ann, A:Max, B:Zoe, and then header A, Ann, Max, header B, Zoe.
                    ListSorter.sortWith(list2, new UserRoomComparator());
                    String roomName = "";
                    for (UserEntity child : list2) {
                        if (!KotlinIntrinsics.a(child.getRoomName(), roomName)) {
                            // Header entries are new UserEntity objects with the room flag set and
                            // the room name as their name, so the adapter shows them as text-only
                            // rows.
                            UserEntity header = new UserEntity();
                            header.setRoomObject(true);
                            header.setName(child.getRoomName());
                            header.setUserType("children");
                            // roomName changes only when a header is added, so each later child is
                            // compared with the room of the most recent header.
                            roomName = child.getRoomName();
                            KotlinIntrinsics.c(roomName);
                            roomList.add(header);
                            roomList.add(child);
                            continue;
                        }
                        roomList.add(child);
                    }
                }
                if (roomList.size() > 0) {
                    list.addAll(roomList);
                }
            }

            List<UserEntity> staff = body.getStaff();
            KotlinIntrinsics.c(staff);
            if (!((Collection) staff).isEmpty()) {
                // The Staff header is added only when the staff list is non-empty, so an empty
                // section leaves no header without members; the visitor section below follows the
                // same rule.
                UserEntity entity = new UserEntity();
                entity.setName("Staff");
                entity.setRoomObject(true);
                entity.setUserType("staff");
                list.add(entity);

                List<UserEntity> staff2 = body.getStaff();
                KotlinIntrinsics.c(staff2);
                Iterator<UserEntity> staffIterator = staff2.iterator();
                while (staffIterator.hasNext()) {
                    UserEntity staffMember = staffIterator.next();
                    staffMember.setUserType("staff");
                    list.add(staffMember);
                }
            }

            List<UserEntity> visitors = body.getVisitors();
            KotlinIntrinsics.c(visitors);
            if (!((Collection) visitors).isEmpty()) {
                UserEntity entity2 = new UserEntity();
                entity2.setName("Visitors");
                entity2.setRoomObject(true);
                entity2.setUserType("visitor");
                list.add(entity2);

                List<UserEntity> visitors2 = body.getVisitors();
                KotlinIntrinsics.c(visitors2);
                Iterator<UserEntity> visitorIterator = visitors2.iterator();
                while (visitorIterator.hasNext()) {
                    UserEntity visitor = visitorIterator.next();
                    visitor.setUserType("visitor");
                    list.add(visitor);
                }
            }
            // presenter.view is re-read and null-checked before each call. The list is shown
            // before loading is hidden.
            EvacuationView listView = (EvacuationView) presenter.view;
            if (listView != null) {
                listView.showEvacuationList(list);
            }
            EvacuationView loadingView = (EvacuationView) presenter.view;
            if (loadingView != null) {
                loadingView.hideLoading();
            }
        }
    }

    @Override
    public final void onFailure(Call<EvacuationEntity> call, Throwable th) {
        KotlinIntrinsics.f(call, "call");
        KotlinIntrinsics.f(th, "t");
        EvacuationView view = (EvacuationView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
