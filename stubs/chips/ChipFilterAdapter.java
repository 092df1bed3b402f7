package chips;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pchmn.materialchips.ChipsInput;

import java.util.List;

import model.Chip;

/**
 * Stand-in for MaterialChipsInput's {@code FilterListAdapter} under its renamed name: the chips
 * that can be picked into {@code chipsInput}, each shown by its label.
 */
public class ChipFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChipsInput chipsInput;
    private final List<Chip> filterableChips;

    public ChipFilterAdapter(ChipsInput chipsInput, List<Chip> filterableChips) {
        this.chipsInput = chipsInput;
        this.filterableChips = filterableChips;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain text views with no click handling, unlike the library, whose rows add the
        // picked chip to the input.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(filterableChips.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return filterableChips.size();
    }
}
