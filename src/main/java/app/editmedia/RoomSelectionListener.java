/*
 * Filters the media editor's tag list whenever the room spinner changes. The spinner position
 * indexes the same room list the spinner adapter shows. The All entry shows the activity's full
 * users list. The focus group shows the users whose id matches a tagged user's childId, and any
 * other room shows the users whose roomId equals the room's id. The result replaces the tag
 * adapter's entities.
 */
package app.editmedia;

import android.view.View;
import android.widget.AdapterView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.privitix.PeopleAdapter;
import app.privitix.PriviTixPresenter;

public final class RoomSelectionListener implements AdapterView.OnItemSelectedListener {
     public final EditMediaActivity activity;
     /**
      * This is the same list instance given to the spinner adapter, so position i always names the
      * row that was tapped.
      */
     public final List<RoomEntity> rooms;

    public RoomSelectionListener(EditMediaActivity editMediaActivity, ArrayList arrayList) {
        this.activity = editMediaActivity;
        this.rooms = arrayList;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // A null view throws NullPointerException here before any filtering happens.
        Intrinsics.checkNotNullParameter(view, "view");
        EditMediaActivity editMediaActivity = this.activity;
        PriviTixPresenter presenter = editMediaActivity.getPresenter();
        RoomEntity roomEntity = this.rooms.get(i);
        // This must be the full user list stored by UiTask, because each selection filters from it
        // again instead of from the previous result.
        List list = editMediaActivity.users;
        List<UserEntity> list2 = editMediaActivity.taggedUsers;
        Intrinsics.checkNotNullParameter(editMediaActivity, "ctx");
        Intrinsics.checkNotNullParameter(roomEntity, "room");
        // The All entry is detected by comparing its getRoomId with the localized All string. For
        // All, the unfiltered list goes to the adapter unchanged, including a null list.
        if (!Intrinsics.areEqual(roomEntity.getRoomId(), editMediaActivity.getString(R.string.all))) {
            ArrayList arrayList = new ArrayList();
            Collection collection = (Collection) list;
            // For any other room, a null or empty users list yields an empty result rather than
            // null.
            if (collection != null && !collection.isEmpty()) {
                if (Intrinsics.areEqual(roomEntity.getRoomId(), editMediaActivity.getString(R.string.focus_group))) {
                    // Focus group: the users matching the tagged children.
                    Collection<UserEntity> collection2 = (Collection) list2;
                    if (collection2 != null && !collection2.isEmpty()) {
                        // Results follow the tagged users' order. Each tagged user adds the first
                        // user whose id equals its childId, so two tagged users with the same
                        // childId add that user twice.
                        for (UserEntity taggedUser : list2) {
                            UserEntity findAnswer = null;
                            for (Object element : (Iterable) list) {
                                if (Intrinsics.areEqual(((UserEntity) element).getId(), taggedUser.getChildId())) {
                                    findAnswer = (UserEntity) element;
                                    break;
                                }
                            }
                            // A tagged user with no matching user adds nothing.
                            if (findAnswer != null) {
                                arrayList.add(findAnswer);
                            }
                        }
                    }
                } else {
                    for (UserEntity userEntity : (List<UserEntity>) list) {
                        // An ordinary room keeps the users whose primary roomId equals the room's
                        // getId; users matching only through a second room are not included.
                        if (Intrinsics.areEqual(userEntity.getRoomId(), roomEntity.getId())) {
                            arrayList.add(userEntity);
                        }
                    }
                }
            }
            list = arrayList;
        }
        PeopleAdapter peopleAdapter = editMediaActivity.tagAdapter;
        if (peopleAdapter == null) {
            // An uninitialised tag adapter throws UninitializedPropertyAccessException, and the
            // list is not shown.
            Intrinsics.throwUninitializedPropertyAccessException("mTagAdapter");
            throw null;
        }
        peopleAdapter.setEntities(list);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
