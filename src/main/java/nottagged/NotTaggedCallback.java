/*
 * Receives the result of a request for a list of UserEntity on behalf of NotTaggedPresenter. On
 * failure (a) and on success (b), it hides the loading indicator when a view is attached. On
 * success it also regroups the body with ApiCalls.groupUsersByRoom before passing it to showUsers.
 */
package nottagged;

import androidx.fragment.app.s_2;

import app.config.ApiCalls;
import app.mvp.BaseView;
import au.com.dortelio.entity.UserEntity;
import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.List;

public final class NotTaggedCallback
  extends s_2<List<UserEntity>>
{
  public final NotTaggedPresenter presenter;
  
  // request failed
  @Override
  public final void a(Call<List<UserEntity>> call, Throwable t)
  {
    super.a(call, t);
    BaseView view = presenter.view;
    if (view != null) {
      view.hideLoading();
    }
  }
  
  // response received
  @Override
  public final void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response)
  {
    NotTaggedPresenter localPresenter = presenter;
    BaseView view = localPresenter.view;
    if (view != null) {
      view.hideLoading();
    }
    NotTaggedView notTaggedView = localPresenter.view;
    if (notTaggedView != null) {
      // The cast needs the body to be an ArrayList at runtime, since groupUsersByRoom takes one.
      notTaggedView.showUsers(ApiCalls.groupUsersByRoom((ArrayList)response.body));
    }
  }
  
  public NotTaggedCallback(NotTaggedPresenter presenter)
  {
    super();
    this.presenter = presenter;
  }
}
