/*
 * Receives the children list for the dietary screen. b hands the response's list to the
 * presenter's view, and a runs the inherited handling before hiding the loading indicator.
 */
package dietary;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;

public final class DietaryCallback extends s_2<List<UserEntity>> {

    public final DietaryPresenter presenter;

    public DietaryCallback(DietaryPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        DietaryView view = presenter.view;
        if (view != null) {
            view.showUsers(response.b);
        }
    }

    @Override
    public void a(Call<List<UserEntity>> call, Throwable t) {
        // The inherited handling runs first, and loading is hidden only afterwards.
        super.a(call, t);
        DietaryView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
