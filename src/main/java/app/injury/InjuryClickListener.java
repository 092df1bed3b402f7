/*
 * Forwards a tap on an incident report row to the adapter's OnItemClickListener, passing the
 * position and entity captured when the row was bound, together with the tapped view.
 */
package app.injury;

import android.view.View;

import au.com.dortelio.entity.InjuryEntity;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class InjuryClickListener implements View.OnClickListener {
    public final InjuryAdapter adapter;
    public final InjuryEntity incidentReport;
    public final int position;

    public InjuryClickListener(InjuryAdapter injuryAdapter, InjuryEntity injuryEntity, int position) {
        this.adapter = injuryAdapter;
        this.incidentReport = injuryEntity;
        // The position is fixed at bind time and not re-read on click.
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        InjuryAdapter injuryAdapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter(injuryAdapter, "this$0");
        InjuryEntity incidentReport = this.incidentReport;
        KotlinIntrinsics.checkNotNullParameter(incidentReport, "$incidentReport");
        // The listener is read at click time; if the adapter has none, the tap does nothing.
        OnItemClickListener onItemClickListener = injuryAdapter.listener;
        if (onItemClickListener != null) {
            KotlinIntrinsics.checkNotNullExpressionValue(it, "it");
            onItemClickListener.onItemClick(this.position, it, incidentReport);
        }
    }
}
