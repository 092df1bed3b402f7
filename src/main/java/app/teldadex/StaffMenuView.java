package app.teldadex;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;

import app.mvp.BaseView;

/**
 * Screen contract for the staff menu; StaffMenuCallback pushes the fetched user and the built item
 * list through it.
 */
public interface StaffMenuView extends BaseView {
    void showUser(UserEntity userEntity);

    void showItems(ArrayList<SettingEntity> items);

    void openSetting(int type);
}
