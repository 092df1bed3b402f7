/*
 * Delivers a loaded notification list to NotificationViewModel's view, passing refresh as the
 * view's isLoadedFirst flag.
 */
package notifications;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.NotificationEntity;

import io.Call;
import io.Response;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NotificationCallback extends s_2<List<NotificationEntity>> {
    public final NotificationViewModel presenter;
    public final boolean refresh;

    public NotificationCallback(final NotificationViewModel presenter,
                                final boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void b(@NotNull final Call<List<NotificationEntity>> call,
                  @NotNull final Response<List<NotificationEntity>> response) {
        final NotificationView view = presenter.view;
        // When no view is attached the response is dropped; otherwise the body is passed on as it
        // is.
        if (view != null) {
            view.showNotifications(response.body, refresh);
        }
    }
}
