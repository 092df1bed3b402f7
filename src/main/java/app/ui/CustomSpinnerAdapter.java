/*
 * Spinner adapter that treats its first entry as a header: position 0 cannot be picked, and both
 * the closed view and the drop-down rows color that entry with item_list_date and every other
 * entry with colorPrimary.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.dortelio.eikoh.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CustomSpinnerAdapter<T> extends ArrayAdapter<T> {
    public final Context context;

    @Override
    public final boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public final View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view =
                super.getView(position, convertView, parent);

        Intrinsics.checkNotNullExpressionValue(
                view,
                "super.getView(position, convertView, parent)"
        );

        // The cast holds only if the row layout given as resource has a TextView at its root; any
        // other root throws ClassCastException.
        TextView textView = (TextView) view;
        Context ctx = this.context;

        int colorRes =
                position == 0
                        ? R.color.item_list_date
                        : R.color.colorPrimary;

        Intrinsics.checkNotNull(ctx);
        // The color is set on every call because a recycled view may still carry another row's
        // color, e.g. a view reused from position 0 for position 2 must turn back to colorPrimary.
        textView.setTextColor(n0.a_2.d_2.a(ctx, colorRes));

        return view;
    }

    @Override
    public final View getDropDownView(
            int position,
            View convertView,
            ViewGroup parent) {

        Intrinsics.checkNotNull(parent);

        // Drop-down rows are built with super.getView, so they use the same layout resource as the
        // closed view.
        View view =
                super.getView(position, convertView, parent);

        Intrinsics.checkNotNullExpressionValue(
                view,
                "super.getView(position, convertView, parent!!)"
        );

        TextView textView = (TextView) view;
        Context ctx = this.context;

        int colorRes =
                position == 0
                        ? R.color.item_list_date
                        : R.color.colorPrimary;

        Intrinsics.checkNotNull(ctx);
        textView.setTextColor(n0.a_2.d_2.a(ctx, colorRes));

        return view;
    }

    public CustomSpinnerAdapter(
            int resource,
            Context context,
            ArrayList data) {

        super(
                context,
                resource,
                data
        );

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
