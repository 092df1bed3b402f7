/*
 * Runs one of three jobs chosen at construction. Each job casts the two untyped operands to its
 * own types, so a kind paired with the wrong operands throws ClassCastException in run. Kind 0
 * turns a user list into the room choices for the media editor. It then posts both lists to UiTask
 * kind 0 on the main looper, which installs the spinner and a RoomSelectionListener. Kind 1 shows
 * a preview screen's media controller. Any other kind files a provider into a SetHolder while
 * holding the holder's lock.
 */
package app.editmedia;

import android.os.Handler;
import android.os.Looper;
import android.widget.MediaController;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.preview.PreviewActivity;

import collections.ListSorter;

import components.SetHolder;

import inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

// Background task shared by several screens; kind selects which one runs.
public final class EditMediaTask implements Runnable {
     /**
      * Job selector: 0 builds rooms, 1 shows the controller, and any other value takes the
      * SetHolder path.
      */
     public final int kind;
     /**
      * Operands per kind: user list and activity, activity and controller, or holder and provider.
      */
     public final Object first;
     public final Object second;

     public EditMediaTask(int i, Object obj, Object obj2) {
          this.kind = i;
          this.first = obj;
          this.second = obj2;
     }

     @Override
     public final void run() {
          switch (this.kind) {
               case 0:
                    List list = (List) this.first;
                    EditMediaActivity editMediaActivity = (EditMediaActivity) this.second;
                    int i = EditMediaActivity.DEFAULT_VALUE6;
                    Intrinsics.checkNotNullParameter(editMediaActivity, "this$0");
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    Collection collection = list;
                    // z starts true and nothing ever sets it false, so every room entry and the
                    // All entry are created checked.
                    boolean z = true;
                    // A null or empty user list skips the loop, which leaves only the All entry,
                    // plus the focus group entry if there are tagged users.
                    if (collection == null || collection.isEmpty()) {
                         z = true;
                    } else {
                         Iterator it = list.iterator();
                         z = true;
                         while (it.hasNext()) {
                              UserEntity userEntity = (UserEntity) it.next();
                              // A user adds its primary room only when the id and name are both
                              // non-empty and the id has not been seen; arrayList2 holds the seen
                              // ids so each room appears once. Example: A in r1 "Blue"; B also in
                              // r1 with a second room r2 "Red"; C with neither room. The result is
                              // Blue then Red, and C adds nothing.
                              if (userEntity.getRoomId() == null || userEntity.getRoomId().length() == 0 || userEntity.getRoomName() == null || userEntity.getRoomName().length() == 0 || arrayList2.contains(userEntity.getRoomId())) {
                                   // The fallback requires the second room name and labels the
                                   // entry with it.
                                   if (userEntity.getRoomId2() != null && userEntity.getRoomId2().length() != 0 && userEntity.getRoomName2() != null && userEntity.getRoomName2().length() != 0 && !arrayList2.contains(userEntity.getRoomId2())) {
                                        // Recording the second id also stops a later user whose
                                        // primary room is r2 from adding it again.
                                        arrayList2.add(userEntity.getRoomId2());
                                        RoomEntity roomEntity = new RoomEntity();
                                        roomEntity.setId(userEntity.getRoomId2());
                                        roomEntity.setRoomName(userEntity.getRoomName2());
                                        roomEntity.setChecked(z);
                                        arrayList.add(roomEntity);
                                   }
                              } else {
                                   arrayList2.add(userEntity.getRoomId());
                                   RoomEntity roomEntity = new RoomEntity();
                                   roomEntity.setId(userEntity.getRoomId());
                                   roomEntity.setRoomName(userEntity.getRoomName());
                                   roomEntity.setChecked(true);
                                   arrayList.add(roomEntity);
                              }
                         }
                    }

                    // Sorting happens before the fixed entries are inserted, so All stays first
                    // and the focus group stays last; for example, Red, Blue becomes Blue, Red.
                    if (arrayList.size() > 1) {
                         ListSorter.sortWith(arrayList, new RoomNameComparator());
                    }

                    // The All entry is labelled through setRoomId, while room entries use setId.
                    // RoomSelectionListener recognises All by getRoomId and filters the other
                    // rooms by getId, so these setters must match it.
                    RoomEntity roomEntity = new RoomEntity();
                    roomEntity.setRoomName(editMediaActivity.getString(R.string.all));
                    roomEntity.setRoomId(editMediaActivity.getString(R.string.all));
                    roomEntity.setChecked(z);
                    arrayList.add(0, roomEntity);
                    // The focus group entry is appended only when the activity has tagged users,
                    // and it carries the same string that RoomSelectionListener compares against.
                    Collection collection3 = (Collection) editMediaActivity.taggedUsers;
                    if (!(collection3 == null || collection3.isEmpty())) {
                         RoomEntity roomEntity2 = new RoomEntity();
                         roomEntity2.setRoomName(editMediaActivity.getString(R.string.focus_group));
                         roomEntity2.setRoomId(editMediaActivity.getString(R.string.focus_group));
                         arrayList.add(arrayList.size(), roomEntity2);
                    }

                    // Spinner and adapter work is posted to the main looper. The unfiltered user
                    // list travels with the rooms so that UiTask can store it as the activity's
                    // full list.
                    new Handler(Looper.getMainLooper()).post(new UiTask(editMediaActivity, arrayList, list, 0));
                    return;
               case 1:
                    PreviewActivity previewActivity = (PreviewActivity) this.first;
                    MediaController mediaController = (MediaController) this.second;
                    int i2 = PreviewActivity.DEFAULT_VALUE9;
                    Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                    Intrinsics.checkNotNullParameter(mediaController, "$mc");
                    // Nothing is shown once the activity is finishing.
                    if (!previewActivity.isFinishing()) {
                         mediaController.show();
                         return;
                    }
                    return;
               default:
                    SetHolder setHolder = (SetHolder) this.first;
                    Provider supplier = (Provider) this.second;
                    Object obj = supplier;
                    // The choice of set and the add happen as one step under the holder's lock. As
                    // a result, get() also runs while the lock is held.
                    synchronized (setHolder) {
                         Set set;
                         // While current is null, the provider object itself is parked in pending.
                         // After that, the provider is resolved with get() and its value goes into
                         // current.
                         if (setHolder.current == null) {
                              set = setHolder.pending;
                         } else {
                              set = setHolder.current;
                              obj = supplier.get();
                         }
                         set.add(obj);
                    }
                    return;
          }
     }
}
