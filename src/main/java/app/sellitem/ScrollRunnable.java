/*
 * Deferred UI action dispatched on a type code. Code 0 smoothly scrolls the media list of an
 * AddSellItemActivity to position mMedias.size(), and any other code calls b() on a
 * TouchScrollBar.
 */
package app.sellitem;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;

import com.turingtechnologies.materialscrollbar.TouchScrollBar;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollRunnable implements Runnable {
    /**
     * Code 0 requires the target to be an AddSellItemActivity, and any other code a
     * TouchScrollBar; a mismatch fails the cast.
     */
    public final int type;
    public final KeyEvent.Callback target;

    @Override
    public final void run() {
        int i = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                AddSellItemActivity addSellItemActivity =
                        (AddSellItemActivity) callback;
                int i2 = AddSellItemActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(addSellItemActivity, "this$0");
                ((RecyclerView) addSellItemActivity._$_findCachedViewById(
                        ViewIds.item_add_sell_item_rv_media))
                        .smoothScrollToPosition(addSellItemActivity.mMedias.size());
                return;
            default:
                ((TouchScrollBar) callback).b();
                return;
        }
    }

    public ScrollRunnable(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }
}
