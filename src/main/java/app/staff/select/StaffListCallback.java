/*
 * Handles the staff list request for StaffSelectPresenter. Loading is hidden first on success and
 * on failure. On success a non-null list is sorted by name, any user whose id equals a selected
 * staff id is marked checked, and the list is shown. A null body only hides loading.
 */
package app.staff.select;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import collections.ListSorter;
import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Loads the staff list and marks the already selected staff as checked. */
public final class StaffListCallback extends s_2<List<UserEntity>> {
	/**
	 * Users already chosen. Their staff id, not their id, is matched against the loaded users'
	 * ids, so this list must not be null when a body arrives.
	 */
	public final List<UserEntity> selectedStaff;
	public final StaffSelectPresenter presenter;

	public StaffListCallback(StaffSelectPresenter presenter, List<UserEntity> list) {
		this.presenter = presenter;
		this.selectedStaff = list;
	}

	@Override
	public void a(Call<List<UserEntity>> call, Throwable th) {
		super.a(call, th);

		StaffSelectView view = (StaffSelectView) this.presenter.view;
		if (view != null) {
			view.hideLoading();
		}
	}

	@Override
	public void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
		StaffSelectView view = (StaffSelectView) this.presenter.view;
		if (view != null) {
			view.hideLoading();
		}
		List list = (List) response.body;
		if (list != null) {
			// The body must be an ArrayList, or this cast throws ClassCastException. Lists of zero
			// or one user skip sorting.
			ArrayList list2 = (ArrayList) list;
			if (list2.size() > 1) {
				ListSorter.sortWith(list2, new UserNameComparator<>());
			}
			// Each selected user marks at most one loaded user, the first match by id. For
			// example, a selected user with staff id 7 checks the first loaded user with id 7.
			for (UserEntity userEntity : this.selectedStaff) {
				Iterator it = list2.iterator();
				while (true) {
					if (it.hasNext()) {
						UserEntity userEntity2 = (UserEntity) it.next();
						if (KotlinIntrinsics.areEqual(userEntity.getStaffId(), userEntity2.getId())) {
							userEntity2.setChecked(true);
							break;
						}
					} else {
						break;
					}
				}
			}
			StaffSelectView view2 = (StaffSelectView) this.presenter.view;
			if (view2 != null) {
				view2.showUsers(list);
			}
		}
	}
}
