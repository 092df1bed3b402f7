/*
 * Row of food icons, centred in a horizontal layout, that shows a meal amount in quarter steps, or
 * a status icon for a zero amount. Each call to setNumOfMeal clears the row and rebuilds it.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.y_2;

import au.com.dortelio.eikoh.R;

import ui.KotlinIntrinsics;

public final class DetailFoodView extends LinearLayout {
    // Shows one full icon per whole meal plus a partial icon for the remaining quarter steps.
    public final void setNumOfMeal(double value, String foodStatus) {
        this.removeAllViews();
        // The status branch runs only for exactly 0 with a status. A status other than "Refused"
        // or "Not Present" still adds an ImageView with no image. A 0 with a null status goes to
        // the amount branch.
        if (value == 0.0D && foodStatus != null) {
            ImageView imageView = new ImageView(this.getContext());
            if (KotlinIntrinsics.areEqual(foodStatus, "Refused")) {
                imageView.setImageResource(R.drawable.ic_food_refused);
            } else if (KotlinIntrinsics.areEqual(foodStatus, "Not Present")) {
                imageView.setImageResource(R.drawable.ic_food_na);
            }

            this.addView((View) imageView);
        } else {
            // The int cast truncates: 2.75 gives 2 full icons.
            int full = (int) (value / (double) 1);
            int i = 0;

            double remainder;
            for (; i < full; ++i) {
                ImageView imageView = new ImageView(this.getContext());
                imageView.setImageResource(R.drawable.ic_food_full);
                this.addView((View) imageView);
            }

            // 2.75 % 1 is 0.75, which picks ic_food_75; quarters are exact in binary, so ==
            // matches them. For a whole amount such as 2.0 the remainder is 0 and the trailing
            // ImageView is added with no image.
            remainder = value % (double) 1;
            ImageView others = new ImageView(this.getContext());
            if (remainder == 0.25D) {
                others.setImageResource(R.drawable.ic_food_25);
            } else if (remainder == 0.5D) {
                others.setImageResource(R.drawable.ic_food_50);
            } else if (remainder == 0.75D) {
                others.setImageResource(R.drawable.ic_food_75);
            }

            this.addView((View) others);
        }

    }

    public DetailFoodView(Context context) {
        super(context);
        y_2.g(context, "context");
        // 17 is Gravity.CENTER.
        this.setGravity(17);
    }

    public DetailFoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        y_2.g(context, "context");
        this.setGravity(17);
    }

    public DetailFoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        y_2.g(context, "context");
        this.setGravity(17);
    }
}
