package calvotor;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		// only reads the holder's default value
		final int VALUE_SYTALIO_NIL = SleepOptionsAdapter.OptionViewHolder.DEFAULT_VALUE;
	}
}
