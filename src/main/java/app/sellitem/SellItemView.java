/*
 * View contract that lets the sell-item presenter set two boolean button-state flags.
 */
package app.sellitem;

import app.mvp.BaseView;

public interface SellItemView extends BaseView {
    public void setButtonState(boolean z, boolean z2);
}
