package app.staffprofile;

import app.mvp.BasePresenter;

/**
 * Presenter bound to StaffListView, adding nothing to BasePresenter.
 */
public final class StaffPresenter extends BasePresenter<StaffListView>
{
}
