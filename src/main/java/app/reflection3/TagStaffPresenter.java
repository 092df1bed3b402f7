/*
 * Presenter for the tag staff screen; its view is read by TagStaffCallback.
 */
package app.reflection3;

import app.mvp.BasePresenter;

public final class TagStaffPresenter extends BasePresenter<TagStaffView> {

}
