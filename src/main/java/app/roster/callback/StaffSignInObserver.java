/*
 * Handles the staff sign-in reply. The loading indicator is hidden in every case. When a body is
 * present, the view is told whether its result equals "successfully_logged".
 */
package app.roster.callback;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class StaffSignInObserver extends s_2<BaseEntity> {
	public final StaffTimeSheetsViewModel presenter;

	public StaffSignInObserver(StaffTimeSheetsViewModel presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
		StaffTimeSheetsView view = presenter.view;
		if (view != null) {
			view.hideLoading();
		}

		BaseEntity body = response.b;
		// With no body the view gets neither success nor failure, only the hidden loading
		// indicator.
		if (body == null) {
			return;
		}

		// The view is read again here, and if it is null the result is dropped.
		StaffTimeSheetsView resultView = presenter.view;
		if (resultView != null) {
			resultView.onLoginResult(
				Objects.equals(body.getResult(), "successfully_logged")
			);
		}
	}
}
