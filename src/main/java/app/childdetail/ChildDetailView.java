/*
 * Callbacks a child-detail screen implements so a presenter can show a message, the child's
 * details or info, and end loading.
 */
package app.childdetail;

import au.com.dortelio.entity.ChildDetailV2Entity;
import au.com.dortelio.entity.InfoEntity;

import app.mvp.BaseView;

public interface ChildDetailView extends BaseView {
    void showMessage(String string, String string2, boolean i);

    void hideLoading3();

    void showChildDetail(ChildDetailV2Entity childDetailV2Entity);

    void showInfo(InfoEntity infoEntity);


}
