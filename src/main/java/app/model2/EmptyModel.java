/*
 * Presenter over the plain BaseView with no members of its own.
 */
package app.model2;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

public final class EmptyModel
        extends BasePresenter<BaseView>
{
}
