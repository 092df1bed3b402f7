/*
 * Handles the server response for the diary item at position: it hides the presenter's loading
 * indicator, then tells the view whether the result marks an update.
 */
package app.dalvelix;

import au.com.dortelio.entity.BaseEntity;
import app.mvp.BaseView;
import vl.e_2;

import java.util.Objects;

public final class DiaryResultConsumer implements e_2 {

    public final DalveLixPresenter presenter;

    public final int position;

    public DiaryResultConsumer(DalveLixPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Object obj) {
        BaseEntity entity = (BaseEntity) obj;
        DalveLixPresenter diaryPresenter = presenter;
        BaseView mView = diaryPresenter.view;
        // Each read of the view is null-checked on its own, so a detached view skips both steps; a
        // null result gives false.
        if (mView != null) {
            mView.hideLoading();
        }
        BaseView mView1 = diaryPresenter.view;
        if (mView1 != null) {
            ((DalveLixView) mView1)
                    .onDiaryResult(position, Objects.equals(entity.getResult(), "dalvelix_updated"));
        }

    }
}
