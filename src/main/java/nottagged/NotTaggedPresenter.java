/*
 * Presenter bound to NotTaggedView; NotTaggedCallback reads its inherited view field.
 */
package nottagged;

import app.mvp.BasePresenter;

public final class NotTaggedPresenter
  extends BasePresenter<NotTaggedView>
{
}
