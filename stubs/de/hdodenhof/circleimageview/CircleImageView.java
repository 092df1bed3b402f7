package de.hdodenhof.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the CircleImageView library's view (de.hdodenhof:circleimageview), which is not on
 * the class path: an image view that shows its image unclipped. The app only sets images and
 * click listeners on it.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * Border and fill attributes are ignored here, unlike in the library's view.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
