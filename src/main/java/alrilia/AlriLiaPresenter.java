/*
 * Presenter bound to AlriLiaView; WebsiteCallback reads its inherited view field.
 */
package alrilia;

import app.mvp.BasePresenter;

public final class AlriLiaPresenter
  extends BasePresenter<AlriLiaView>
{
}
