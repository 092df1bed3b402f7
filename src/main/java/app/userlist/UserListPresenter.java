/*
 * Presenter whose view is a UserListView; adds nothing to BasePresenter.
 */
package app.userlist;

public final class UserListPresenter extends app.mvp.BasePresenter<app.userlist.UserListView> {
}
