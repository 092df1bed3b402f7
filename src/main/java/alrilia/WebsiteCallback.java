/*
 * Handles the result of a request for a list of SettingEntity on behalf of AlriLiaPresenter. The
 * failure method a and the success method b both hide the presenter's loading indicator. b then
 * passes the response body to showWebsites. Each step is skipped while the presenter has no view
 * attached.
 */
package alrilia;

import androidx.fragment.app.s_2;

import app.mvp.BaseView;
import au.com.dortelio.entity.SettingEntity;
import io.Call;
import io.Response;

import java.util.List;

public final class WebsiteCallback
  extends s_2<List<SettingEntity>>
{
  public final AlriLiaPresenter presenter;
  
  // request failed
  @Override
  public final void a(Call<List<SettingEntity>> call, Throwable t)
  {
    // The base class failure handling runs before the loading indicator is hidden.
    super.a(call, t);
    BaseView view = presenter.view;
    if (view != null) {
      view.hideLoading();
    }
  }
  
  // response received
  @Override
  public final void b(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response)
  {
    AlriLiaPresenter localPresenter = presenter;
    BaseView view = localPresenter.view;
    if (view != null) {
      view.hideLoading();
    }
    AlriLiaView websiteView = localPresenter.view;
    if (websiteView != null) {
      websiteView.showWebsites(response.body);
    }
  }
  
  public WebsiteCallback(AlriLiaPresenter presenter)
  {
    super();
    this.presenter = presenter;
  }
}
