package com.pchmn.materialchips.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for MaterialChipsInput's {@code FilterableListView}, the pop-up list of chips that can
 * be picked; the code only fades it in and shows it.
 */
public class FilterableListView extends RelativeLayout {
    public FilterableListView(Context context) {
        super(context);
    }
}
