/*
 * Runs one of two main-thread jobs whose operands are cast by kind. Kind 0 finishes the room
 * loading started by EditMediaTask. It installs the room spinner with a RoomSelectionListener over
 * the same room list, stores the full user list on the activity, shows that list in the tag
 * adapter and hides the loading indicator. The other kind hands an intent to an
 * EnhancedIntentService and completes its CompletionSource afterwards, even when handling fails.
 */
package app.editmedia;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.Spinner;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.editmedia.EditMediaActivity;

import com.google.firebase.messaging.EnhancedIntentService;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.resources2.ViewIds;

import app.privitix.PeopleAdapter;
import app.privitix.RoomSpinnerAdapter;

import tasks.CompletionSource;

// Main-thread task shared by several components; kind selects which one runs.
public final class UiTask implements Runnable {
     public final int kind;
     public final ContextWrapper context;
     /**
      * Typed as Cloneable so that both the rooms ArrayList and an Intent fit. Each kind casts it
      * back to its real type.
      */
     public final Cloneable argument;
     public final Object extra;

     /**
      * Unlike EditMediaTask, the kind comes last here.
      */
     public UiTask(ContextWrapper contextWrapper, Cloneable cloneable, Object obj, int i) {
          this.kind = i;
          this.context = contextWrapper;
          this.argument = cloneable;
          this.extra = obj;
     }

     @Override
     public final void run() {
          switch (this.kind) {
               case 0:
                    EditMediaActivity editMediaActivity = (EditMediaActivity) this.context;
                    ArrayList arrayList = (ArrayList) this.argument;
                    List list = (List) this.extra;
                    int i = EditMediaActivity.DEFAULT_VALUE6;
                    Intrinsics.checkNotNullParameter(editMediaActivity, "this$0");
                    Intrinsics.checkNotNullParameter(arrayList, "$rooms");
                    RoomSpinnerAdapter spinnerAdapter = new RoomSpinnerAdapter(editMediaActivity, arrayList);
                    spinnerAdapter.highlightColor = R.color.item_list_content;
                    ((Spinner) editMediaActivity.findCachedView(ViewIds.edit_media_spn_room)).setAdapter(spinnerAdapter);
                    ((Spinner) editMediaActivity.findCachedView(ViewIds.edit_media_spn_room)).setVisibility(View.VISIBLE);
                    ((Spinner) editMediaActivity.findCachedView(ViewIds.edit_media_spn_room)).setSelection(0, false);
                    ((Spinner) editMediaActivity.findCachedView(ViewIds.edit_media_spn_room)).setOnItemSelectedListener(new RoomSelectionListener(editMediaActivity, arrayList));
                    // users must hold the unfiltered list because RoomSelectionListener filters
                    // from it on each selection. It is assigned in this same main-thread run,
                    // before any selection callback can read it.
                    editMediaActivity.users = list;
                    PeopleAdapter peopleAdapter = editMediaActivity.tagAdapter;
                    if (peopleAdapter != null) {
                         peopleAdapter.setEntities(list);
                         editMediaActivity.hideLoading();
                         return;
                    }
                    // An uninitialised tag adapter throws UninitializedPropertyAccessException,
                    // and hideLoading is then never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mTagAdapter");
                    throw null;
               default:
                    EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.context;
                    Intent intent = (Intent) this.argument;
                    CompletionSource completionSource = (CompletionSource) this.extra;
                    int i2 = EnhancedIntentService.H;
                    enhancedIntentService.getClass();
                    // The finally block completes the source with null even if c throws, so
                    // anything waiting on it is released while the exception still propagates.
                    try {
                         enhancedIntentService.c(intent);
                         return;
                    } finally {
                         completionSource.complete(null);
                    }
          }
     }
}
