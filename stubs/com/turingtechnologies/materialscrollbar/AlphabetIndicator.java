package com.turingtechnologies.materialscrollbar;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material-scrollbar's {@code AlphabetIndicator}: shows the character an
 * {@link INameableAdapter} gives the row at the handle; for another adapter it shows nothing.
 */
public class AlphabetIndicator extends Indicator {
    public AlphabetIndicator(Context context) {
        super(context);
    }

    @Override
    protected String getTextElement(int position, RecyclerView.Adapter<?> adapter) {
        if (!(adapter instanceof INameableAdapter)) {
            return null;
        }
        Character character = ((INameableAdapter) adapter).getCharacterForElement(position);
        return character == null ? null : String.valueOf(Character.toUpperCase(character));
    }
}
