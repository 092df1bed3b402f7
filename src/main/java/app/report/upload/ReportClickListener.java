/*
 * Sends a tap on the signature submit button to the adapter's listener, together with the row's
 * item and position captured at bind time.
 */
package app.report.upload;

import android.view.View;

import au.com.dortelio.entity.ReportEntity;
import kotlin.jvm.internal.Intrinsics;

import listener.OnItemClickListener;

public final class ReportClickListener implements View.OnClickListener {

    public final UpcomingDaysAdapter adapter;
    public final ReportEntity item;
    public final int position;

    public ReportClickListener(UpcomingDaysAdapter adapter, ReportEntity item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OnItemClickListener listener = this.adapter.listener;
        // Throws NullPointerException when the adapter has no listener; the adapter's constructor
        // assigns it from its context.
        Intrinsics.checkNotNull(listener);
        // The shared signature view is reported instead of the clicked button
        listener.onItemClick(this.position, this.adapter.signatureView, this.item);
    }
}
