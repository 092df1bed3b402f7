/*
 * Holds the attached view; callbacks here skip work while it is null.
 */
package app.mvp;

public abstract class BasePresenter<T extends BaseView>
{
    public boolean mViewAttached = false;
    public T view;
}
