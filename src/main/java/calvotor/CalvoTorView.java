/*
 * View contract for the child list screen: shows a list of UserEntity or an error message.
 */
package calvotor;

import app.mvp.BaseView;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public abstract interface CalvoTorView
  extends BaseView
{
  public abstract void showError(String message);
  
  public abstract void showUsers(List<UserEntity> users);
}
