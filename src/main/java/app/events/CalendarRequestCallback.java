/*
 * Forwards the body of an event-list answer to the presenter, which does all the checking.
 */
package app.events;

import au.com.dortelio.entity.CalendarEntity;

import java.util.List;

import androidx.fragment.app.s_2;
import io.Call;
import io.Response;

/**
 * Answer of events/getpdf: hands the entries to the presenter, which shows the PDF button when
 * they carry an address. A failure leaves the button hidden.
 */
public final class CalendarRequestCallback extends s_2<List<CalendarEntity>> {
    public final CalendarPresenter presenter;

    public CalendarRequestCallback(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<CalendarEntity>> call, Response<List<CalendarEntity>> response) {
        // There is no status check here: whatever body arrived is passed on, and onPdfLoaded
        // ignores a null or empty one.
        presenter.onPdfLoaded(response.body);
    }
}
