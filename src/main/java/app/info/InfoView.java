/*
 * View contract that receives fetched info entries, possibly null, from InfoCallback.
 */
package app.info;

import au.com.dortelio.entity.InfoEntity;

import app.mvp.BaseView;

import java.util.List;

public interface InfoView extends BaseView {
    void showInfo(List<InfoEntity> infos);
}
