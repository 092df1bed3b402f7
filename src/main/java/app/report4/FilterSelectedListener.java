/*
 * Forwards spinner selections to the report fragment so it can react to the new filter.
 */
package app.report4;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    @NonNull
    public final ReportFragment<?, ?> fragment;

    public FilterSelectedListener(@NonNull ReportFragment<?, ?> fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Every selection makes the same call with false, whatever position or id was chosen.
        this.fragment.onFilterChanged(false);
    }

    /**
     * Clearing the selection does nothing.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
