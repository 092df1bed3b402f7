/*
 * Screen callbacks for QIP: showing the fetched QIP and the outcome of a media update for each
 * position.
 */
package app.qip;

import app.mvp.BaseView;

import au.com.dortelio.entity.QipEntity;

public abstract interface QipView
        extends BaseView {
    public abstract void showQip(QipEntity qipEntity);

    public abstract void onMediaUpdated(int position, boolean isUpdated);
}
