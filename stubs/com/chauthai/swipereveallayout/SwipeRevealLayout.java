package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout, not served from
 * Maven Central): a FrameLayout holding the hidden action view and the main view, with the drag
 * lock the app sets. It does not animate a swipe; the action view's buttons can still be clicked.
 */
public class SwipeRevealLayout extends FrameLayout {
    private boolean dragLocked;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Locks or unlocks swiping the main view aside. */
    public void setLockDrag(boolean lock) {
        dragLocked = lock;
    }

    public boolean isDragLocked() {
        return dragLocked;
    }
}
