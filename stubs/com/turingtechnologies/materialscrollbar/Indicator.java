package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material-scrollbar's {@code Indicator}: the bubble beside a scroll bar's handle
 * that, while the handle is touched, shows the text the indicator gives for the list position
 * there; it stays hidden where it gives none.
 */
public abstract class Indicator extends TextView {
    protected Indicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** The text for the row at the position, or null for none. */
    protected abstract String getTextElement(int position, RecyclerView.Adapter<?> adapter);

    void show(int position, RecyclerView.Adapter<?> adapter) {
        String text = adapter == null ? null : getTextElement(position, adapter);
        setText(text);
        setVisibility(text == null ? GONE : VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
