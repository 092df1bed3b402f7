/*
 * Presenter bound to ToggleView; it declares no members and relies entirely on BasePresenter.
 */
package app.dismiss;

import app.mvp.BasePresenter;

public final class TogglePresenter
        extends BasePresenter<ToggleView>
{
}
