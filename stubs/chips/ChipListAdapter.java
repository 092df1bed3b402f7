package chips;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pchmn.materialchips.ChipsInput;

import java.util.ArrayList;

import model.Chip;

/**
 * Stand-in for MaterialChipsInput's {@code ChipsAdapter} under its renamed name: the chips picked
 * in a {@link ChipsInput}, each shown by its label, beside the input field {@code inputView}.
 * {@code observable} is the adapter's change notifier (the adapter itself).
 */
public class ChipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChipsInput chipsInput;
    public final ArrayList<Chip> chips = new ArrayList<>();
    public final EditText inputView;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> observable = this;

    public ChipListAdapter(ChipsInput chipsInput, EditText inputView) {
        this.chipsInput = chipsInput;
        this.inputView = inputView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(chips.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        // The input field is not a row here, but the library's adapter counts it as one extra item
        // after the chips.
        return chips.size();
    }
}
