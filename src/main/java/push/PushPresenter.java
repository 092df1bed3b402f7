/*
 * Presenter bound to PushView; callbacks read its inherited view field.
 */
package push;

import app.mvp.BasePresenter;

public final class PushPresenter extends BasePresenter<PushView> {
}
