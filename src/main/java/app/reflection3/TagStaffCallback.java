/*
 * Handles the staff list reply for tagging: it hides the loading indicator, pre-checks staff whose
 * id matches an already selected user, and passes the list to the presenter's view. The view is
 * read from the presenter at each use and may be null, so every call on it is guarded.
 */
package app.reflection3;

import androidx.fragment.app.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;
import java.util.Objects;

public final class TagStaffCallback extends BaseCallback<List<UserEntity>> {

    public final TagStaffPresenter presenter;
    public final List<UserEntity> selectedUsers;

    public TagStaffCallback(TagStaffPresenter presenter, List<UserEntity> selectedUsers) {
        this.presenter = presenter;
        this.selectedUsers = selectedUsers;
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        super.onFailure(call, t);

        TagStaffView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        TagStaffView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        // With a null body the loading indicator is still hidden but no list is shown.
        List<UserEntity> staffList = response.body;
        if (staffList != null) {
            for (UserEntity selectedUser : selectedUsers) {
                for (UserEntity staff : staffList) {
                    // Objects.equals also matches two null ids; the break stops at the first
                    // match, so a later staff entry with the same id stays unchecked.
                    if (Objects.equals(selectedUser.getId(), staff.getId())) {
                        staff.setChecked(true);
                        break;
                    }
                }
            }
            view = presenter.view;
            if (view != null) {
                view.showStaff(staffList);
            }
        }
    }
}
