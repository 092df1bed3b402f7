/*
 * Row of coffee icons showing a count, or a single text label in place of icons. setNumOfMeal and
 * setText both clear the row first, so whichever runs last decides what is shown.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.y_2;

import au.com.dortelio.eikoh.R;

import java.util.Arrays;

import compat.ColorResources;

import ui.KotlinIntrinsics;

public final class DetailWatterView extends LinearLayout {
    // Up to three icons are drawn one by one; above that a single icon with a count label.
    public final void setNumOfMeal(int value) {
        this.removeAllViews();
        int i;
        // Example: 5 gives one icon followed by a label reading " x 5" in colorPrimary; 3 gives
        // three separate icons.
        if (value > 3) {
            Context context = this.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_coffee);
            this.addView((View) imageView);
            Context labelContext = this.getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(labelContext, "context");
            // CustomTextView applies the app typeface in its own constructor.
            CustomTextView customTextView = new CustomTextView(labelContext);
            labelContext = this.getContext();
            customTextView.setTextColor(ColorResources.Resolver.resolve(labelContext, R.color.colorPrimary));
            customTextView.setText(String.format(" x %s", Arrays.copyOf(new Object[]{value}, 1)));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
            customTextView.setTextSize(2, 16.0F);
            this.addView((View) customTextView);
        } else {
            // Zero or a negative value adds nothing, leaving the row empty.
            for (i = 0; i < value; ++i) {
                Context context = this.getContext();
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.ic_coffee);
                this.addView((View) imageView);
            }
        }
    }

    public final void setText(String value) {
        this.removeAllViews();
        Context context = this.getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
        CustomTextView customTextView = new CustomTextView(context);
        customTextView.setText(value);
        customTextView.setTextSize(2, 16.0F);
        context = this.getContext();
        // This label uses item_list_content, while the count label uses colorPrimary.
        customTextView.setTextColor(ColorResources.Resolver.resolve(context, R.color.item_list_content));
        this.addView((View) customTextView);
    }

    public DetailWatterView(Context context) {
        super(context);
        y_2.g(context, "context");
        this.setGravity(17);
    }

    public DetailWatterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        y_2.g(context, "context");
        this.setGravity(17);
    }

    public DetailWatterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        y_2.g(context, "context");
        this.setGravity(17);
    }
}
