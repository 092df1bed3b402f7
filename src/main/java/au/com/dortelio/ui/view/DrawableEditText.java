/*
 * Compound input made of a text field with optional icons at its start and end, set up from custom
 * XML attributes. Each constructor creates the view cache and then calls init. init inflates
 * R.layout.layout_drawable_edt into this layout, picks one of two edit fields, and styles it and
 * the icons from the attributes. Child lookups go through findCachedView, and getText reads the
 * field that init stored.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.eikoh.R;

import java.util.LinkedHashMap;

import app.resources2.ViewIds;
import app.resources2.StyleableAttrs;

import ui.KotlinIntrinsics;

public final class DrawableEditText extends LinearLayout {
    /**
     * Maps view ids to child views found under this layout, filled lazily by findCachedView; it
     * must exist before init runs, which the constructors ensure by assigning it first.
     */
    public final LinkedHashMap viewCache;
    /**
     * Set by init to whichever edit field attribute 6 selects; read through getInputView.
     */
    public EditText inputView;

    public final String getText() {
        return this.getInputView().getText().toString();
    }

    // Looks up a child view by id and caches it for later calls.
    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        Object cached = cache.get(key);
        View it;
        // Only found views are stored; a missing id is not cached, so it is searched again on
        // every call and returns null each time.
        if (cached == null) {
            it = this.findViewById(id);
            if (it != null) {
                View view = it;
                cache.put(key, view);
                cached = view;
            } else {
                cached = null;
            }
        }

        return (View) cached;
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById can reach them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_drawable_edt, this, true);
        TypedArray type = context.obtainStyledAttributes(attrs, StyleableAttrs.DrawableEditText, defStyleAttr, 0);
        KotlinIntrinsics.checkNotNullExpressionValue(type, "context\n            .obt\u2026bleEditText, defStyle, 0)");
        // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX;
        // without a value the size falls back to the auth_edt_text_size dimension.
        float textSize = type.getDimension(10, this.getResources().getDimension(R.dimen.auth_edt_text_size));
        int textColor = type.getColor(8, -16777216);
        int hintTextColor = type.getColor(5, -16777216);
        boolean useSecondInput;
        // Attribute 6 picks one of the two fields in the inflated layout; the chosen one is made
        // visible, and the other stays as the layout defines it.
        if ((useSecondInput = type.getBoolean(6, false)))
            this.setInputView((EditText) this.findCachedView(ViewIds.drawable_input_edt_2));
        else
            this.setInputView((EditText) this.findCachedView(ViewIds.drawable_input_edt_1));

        this.getInputView().setVisibility(View.VISIBLE);
        // Input type comes from attribute 1, and is 0 when absent.
        this.getInputView().setInputType(type.getInt(1, 0));
        this.getInputView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.getInputView().setTextColor(textColor);
        this.getInputView().setHintTextColor(hintTextColor);
        String text = type.getString(7);
        // Text from index 7 takes precedence; the hint from index 9 is applied only when that text
        // is missing or empty.
        boolean emptyTxt = text == null || text.length() == 0;
        if (emptyTxt) {
            emptyTxt = true;
        } else {
            emptyTxt = false;
        }

        TextView inputView = this.getInputView();
        if (emptyTxt) {
            inputView.setHint(type.getString(9));
        } else {
            inputView.setText(text);
        }

        // A resource id of 0 means the attribute is absent, so only positive ids show an icon;
        // otherwise the icon view is set to GONE and takes no space.
        int imageViewStart = type.getResourceId(4, 0);
        int imageViewEnd = type.getResourceId(2, 0);
        int padding = (int) type.getDimension(3, 0.0F);
        // Each shown icon gets the same horizontal padding from index 3 and is tinted with the
        // hint colour using MULTIPLY.
        if (imageViewStart > 0) {
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_start)).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_start)).setImageResource(imageViewStart);
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_start)).setPadding(padding, 0, padding, 0);
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_start)).setColorFilter(hintTextColor, PorterDuff.Mode.MULTIPLY);
        } else {
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_start)).setVisibility(View.GONE);
        }

        if (imageViewEnd > 0) {
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_end)).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_end)).setImageResource(imageViewEnd);
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_end)).setPadding(padding, 0, padding, 0);
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_end)).setColorFilter(hintTextColor, PorterDuff.Mode.MULTIPLY);
        } else {
            ((ImageView) this.findCachedView(ViewIds.drawable_input_imv_end)).setVisibility(View.GONE);
        }

        // Index 0 sets equal padding on all four sides of the whole control.
        int padding1 = (int) type.getDimension(0, 0.0F);
        this.setPadding(padding1, padding1, padding1, padding1);
        // The TypedArray must not be read after recycle, so this is the last use of type.
        type.recycle();
    }

    public final EditText getInputView() {
        EditText it = this.inputView;
        if (it == null) {
            // Reached only when no field has been stored yet; the method never returns null.
            KotlinIntrinsics.throwUninitializedPropertyAccessException("inputView");
            throw null;
        }

        return it;
    }

    public final void setInputView(EditText p) {
        KotlinIntrinsics.checkNotNullParameter(p, "<set-?>");
        this.inputView = p;
    }

    public DrawableEditText(Context context) {
        super(context);
        this.viewCache = new LinkedHashMap();
        // With no attributes, every styled value takes its default and the first edit field is
        // used.
        this.init(context, null, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap();
        this.init(context, attrs, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewCache = new LinkedHashMap();
        this.init(context, attrs, defStyleAttr);
    }
}
