/*
 * Handles the diary list request for DiaryPresenter. On failure it hides loading. On success it
 * marks each loaded diary whose id matches one in selectedItems as checked. It then passes the
 * list to the view and hides loading.
 */
package app.diary.curriculum;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.DiaryEntity;

import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

import java.util.Iterator;
import java.util.List;

/** Loads diaries and marks the already selected ones as checked. */
public final class DiaryListCallback extends s_2<List<DiaryEntity>> {
	/**
	 * Diaries already chosen; may be null, in which case no loaded diary is marked.
	 */
	public final List<DiaryEntity> selectedItems;
	public final DiaryPresenter presenter;

	public DiaryListCallback(List<DiaryEntity> list, DiaryPresenter diaryPresenter) {
		this.selectedItems = list;
		this.presenter = diaryPresenter;
	}

	@Override
	public void a(Call<List<DiaryEntity>> call, Throwable th) {
		super.a(call, th);

		DiaryView view = (DiaryView) this.presenter.view;
		if (view != null) {
			view.hideLoading();
		}
	}

	@Override
	public void b(Call<List<DiaryEntity>> call, Response<List<DiaryEntity>> response) {
		List list = (List) response.body;
		List<DiaryEntity> list2 = this.selectedItems;
		// Each loaded diary is compared by id against every selected diary until the first match.
		// For example, loaded ids 1, 2, 3 with selected id 2 mark only diary 2. Diaries are only
		// ever set checked here, never cleared.
		if (list2 != null && list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				DiaryEntity diaryEntity = (DiaryEntity) it.next();
				for (DiaryEntity diaryEntity2 : list2) {
					if (KotlinIntrinsics.areEqual(diaryEntity.getId(), diaryEntity2.getId())) {
						diaryEntity.setChecked(true);
						break;
					}
				}
			}
		}
		DiaryView view = (DiaryView) this.presenter.view;
		if (view != null) {
			// The view is read again before each call and checked for null, and the list is shown
			// even when the body is null.
			view.showDiaries(list);
		}
		DiaryView view2 = (DiaryView) this.presenter.view;
		if (view2 != null) {
			view2.hideLoading();
		}
	}
}
