/*
 * Click listener that NorroTiaAdapter's view holder sets on each row's front layout.
 */
package app.casual;

import android.view.View;

public final class CasualItemClickListener implements View.OnClickListener {
    public CasualItemClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int adapterIndex = NorroTiaAdapter.CasualViewHolder.DEFAULT_INDEX;
    }
}
