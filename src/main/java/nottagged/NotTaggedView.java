/*
 * View contract that receives the user list built by NotTaggedCallback.
 */
package nottagged;

import app.mvp.BaseView;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public abstract interface NotTaggedView
  extends BaseView
{
  public abstract void showUsers(List<UserEntity> users);
}
