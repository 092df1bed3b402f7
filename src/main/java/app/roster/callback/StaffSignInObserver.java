package app.roster.callback;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.b_2;
import io.e0_2;

import java.util.Objects;

public final class StaffSignInObserver extends s_2 {
	public final StaffTimeSheetsViewModel presenter;

	public StaffSignInObserver(StaffTimeSheetsViewModel presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void b(b_2<BaseEntity> call, e0_2<BaseEntity> response) {
		StaffTimeSheetsView view = presenter.view;
		// Loading is hidden on every response, even one without a body; the result is reported
		// only when a body is present.
		if (view != null) {
			view.hideLoading();
		}

		BaseEntity body = response.b;
		if (body == null) {
			return;
		}

		StaffTimeSheetsView resultView = presenter.view;
		if (resultView != null) {
			// Only the exact result "successfully_logged" counts as success; any other value
			// reports failure.
			resultView.onLoginResult(
				Objects.equals(body.getResult(), "successfully_logged")
			);
		}
	}
}
