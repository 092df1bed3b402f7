/*
 * Runs one of three deferred actions on target, chosen by kind. Kind 0 scrolls the market detail
 * scroll view to its end, kind 1 clears the MediaFragment lock flag, and any other kind calls
 * start on n of an e0_2 target. Each branch casts target, so the kind and the target must match.
 */
package app.market;

import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.view.ObservableScrollView;

import com.google.android.exoplayer2.ui.e0_2;

import app.resources2.ViewIds;
import app.selection.MediaFragment;

public final class DelayedAction implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public void run() {
        switch (this.kind) {
            // 130 is View.FOCUS_DOWN, so fullScroll moves the view to its bottom.
            case 0 /*0*/:
                MarketItemDetailActivity marketItemDetailActivity = (MarketItemDetailActivity) this.target;
                ((ObservableScrollView) marketItemDetailActivity.findCachedView(ViewIds.market_detail_scroll_view)).fullScroll(130);
                return;
            case 1 /*1*/:
                MediaFragment mediaFragment = (MediaFragment) this.target;
                mediaFragment.isLocked = false;
                return;
            default:
                ((e0_2) this.target).n.start();
                return;
        }
    }

    public DelayedAction(int n, Object obj) {
        this.kind = n;
        this.target = obj;
    }
}
