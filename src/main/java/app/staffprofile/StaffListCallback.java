package app.staffprofile;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;

/**
 * Handles the staff list reply for StaffPresenter. Both outcomes hide the loading indicator, and
 * on success the body, which may be null, goes to showStaffList. The view is read from the
 * presenter again before each use, so nothing is shown once it has detached.
 */
public final class StaffListCallback extends s_2<List<UserEntity>>
{
    public StaffListCallback(StaffPresenter presenter)
    {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void a(Call<List<UserEntity>> call, Throwable t)
    {
        // After the parent's handling, only the indicator is hidden, so the previously shown list
        // stays as it was.
        super.a(call, t);
        StaffListView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
    
    @Override
    public final void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response)
    {
        StaffListView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        view = presenter.view;
        if (view != null) {
            view.showStaffList(response.b);
        }
    }
    
    public final StaffPresenter presenter;
}
