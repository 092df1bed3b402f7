package app.dalvelix;

import app.mvp.BaseView;
import au.com.dortelio.entity.DiaryEntity;

import java.util.ArrayList;

/**
 * Callbacks the staff diary screen implements for list loads and single-entry results.
 */
public interface DalveLixView extends BaseView {

    void showDiaries(ArrayList<DiaryEntity> diaries);

    /**
     * isUpdated is true only when the server result equals "dalvelix_updated".
     */
    void onDiaryResult(int position, boolean isUpdated);
}
