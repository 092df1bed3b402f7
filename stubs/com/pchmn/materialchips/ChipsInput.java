package com.pchmn.materialchips;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import chips.ChipListAdapter;
import model.Chip;

/**
 * Stand-in for MaterialChipsInput's {@code ChipsInput} (the library is not served by the
 * registry): a row of picked chips followed by a text field. {@code chipsAdapter} holds the chips,
 * {@code chipsListeners} hear each chip added.
 */
public class ChipsInput extends LinearLayout {

    /** The library's {@code ChipsListener}, as the code calls it. */
    public interface ChipsListener {
        void onChipAdded(Chip chip);
    }

    /** The library's {@code ChipValidator}: tells whether two chips are the same. */
    public interface ChipValidator {
        boolean areEquals(Chip first, Chip second);
    }

    public final ChipListAdapter chipsAdapter;
    public final List<ChipsListener> chipsListeners = new ArrayList<>();

    /**
     * The library also has a constructor taking XML attributes; this stub can only be built in
     * code.
     */
    public ChipsInput(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RecyclerView chipsView = new RecyclerView(context);
        chipsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        EditText inputView = new EditText(context);
        chipsAdapter = new ChipListAdapter(this, inputView);
        chipsView.setAdapter(chipsAdapter);
        addView(chipsView);
        addView(inputView);
    }

    /** The chip validator: none is set, as in the library by default, so chips are told apart by id. */
    public ChipValidator getChipValidator() {
        return null;
    }
}
