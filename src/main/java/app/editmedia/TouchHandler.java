/*
 * Handles touches for two owners. Kind 0 starts dragging an EditMediaAdapter row when a finger
 * goes down, then lets the event continue. The other kind drives a DragScrollBar. A press on its
 * handle records offsets in the fields g0, f0 and e0. A press or move while g0 is set goes through
 * d and a. Any other action, or an unstarted drag, goes through f and b and clears g0.
 */
package app.editmedia;

import android.view.MotionEvent;
import android.view.View;

import com.turingtechnologies.materialscrollbar.DragScrollBar;
import com.turingtechnologies.materialscrollbar.Handle;
import com.turingtechnologies.materialscrollbar.MaterialScrollBar;

import kotlin.jvm.internal.Intrinsics;

import mathutil.FloatMath;

// Touch handler shared by a draggable list and the scroll bar handle; kind selects which.
public final class TouchHandler implements View.OnTouchListener {
     public final int kind;
     public final Object first;
     public final Object second;

    public TouchHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                EditMediaAdapter adapter = (EditMediaAdapter) this.first;
                EditMediaAdapter.EditMediaViewHolder holder = (EditMediaAdapter.EditMediaViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                // Action 0 is ACTION_DOWN. Returning false leaves the event to the view's own
                // handling, so clicks and scrolling still work.
                if (motionEvent.getActionMasked() == 0) {
                    adapter.callback.onStartDrag(holder);
                }
                return false;
            default:
                DragScrollBar dragScrollBar = (DragScrollBar) this.first;
                Handle handle = (Handle) this.second;
                boolean z = false;
                // When M is set, the event is ignored and false is returned.
                if (!dragScrollBar.M) {
                    boolean touchedHandle = dragScrollBar.k(motionEvent);
                    // A press outside the handle, as judged by k, is not consumed.
                    if (motionEvent.getAction() == 0 && !touchedHandle) {
                        return false;
                    }
                    if (motionEvent.getAction() == 0 && touchedHandle) {
                        dragScrollBar.g0 = true;
                        // f0 is the touch's offset from the handle's centre. Example: handle at y
                        // 100 with height 40 and a touch at 130 give 130 − 100 − 20 = 10, while
                        // touchOffset is 30.
                        dragScrollBar.f0 = (motionEvent.getY() - handle.getY()) - ((float) (handle.getLayoutParams().height / 2));
                        float touchOffset = motionEvent.getY() - handle.getY();
                        float y = handle.getY();
                        MaterialScrollBar scrollBar = dragScrollBar.Q.a;
                        // Position of the handle as a fraction of the scrollable track.
                        float fraction = y / (scrollBar.getHeight() - scrollBar.D.getHeight());
                        // With a bar height of 500 and D's height of 100, fraction is 100 / 400 =
                        // 0.25, so blend receives 1.0, 0.25, 10 and 7.5. Equal heights divide by
                        // zero in float, which yields Infinity or NaN and not an exception.
                        dragScrollBar.e0 = FloatMath.blend(1.0F, fraction, dragScrollBar.f0, touchOffset * fraction);
                    }
                    // Action 2 is ACTION_MOVE. An up or cancel event, or any event while g0 is
                    // false, ends the drag.
                    if ((motionEvent.getAction() != 2 && motionEvent.getAction() != 0) || !dragScrollBar.g0) {
                        dragScrollBar.f();
                        dragScrollBar.g0 = false;
                        dragScrollBar.b();
                    } else {
                        dragScrollBar.d(motionEvent);
                        dragScrollBar.a();
                    }
                    // Every event that reaches here calls performClick and is consumed.
                    dragScrollBar.performClick();
                    z = true;
                }
                return z;
        }
    }
}
