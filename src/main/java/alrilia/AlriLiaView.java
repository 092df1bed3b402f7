/*
 * View contract that receives the SettingEntity list loaded by WebsiteCallback.
 */
package alrilia;

import app.mvp.BaseView;
import au.com.dortelio.entity.SettingEntity;

import java.util.List;

public abstract interface AlriLiaView
  extends BaseView
{
  public abstract void showWebsites(List<? extends SettingEntity> websites);
}
