/*
 * Wraps a SignaturePad in a RelativeLayout inflated from layout_signature, together with a clear
 * icon and a hint text. Child views are looked up by id once and then kept in viewCache. The view
 * registers itself as the pad's signed listener, shows or hides the clear icon for each pad event,
 * and then forwards the event to an optional external listener. A stored signature can be loaded
 * from a URL with Glide and drawn into the pad once the image arrives.
 */
package au.com.dortelio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import au.com.dortelio.eikoh.R;

import com.williamww.silkysignature.views.SignaturePad;

import app.checklist.ClickListener;
import app.resources2.ViewIds;
import app.config.UiUtils;

import java.util.LinkedHashMap;

import image.ImageLoadCallback;

import com.bumptech.glide.load.engine.GlideException;

public final class SignatureView extends RelativeLayout implements SignaturePad.OnSignedListener
{
    public static final int NONE = 0;

    /**
     * Optional receiver of pad events; while it is null, events only toggle the clear icon.
     */
    public SignaturePad.OnSignedListener signedListener;
    /**
     * Maps boxed view ids to the child views found for them, filled lazily by findCachedView.
     */
    public final LinkedHashMap viewCache;

    public final boolean isSignatureEmpty()
    {
        // True while nothing is drawn on the pad.
        return ((SignaturePad) findCachedView(ViewIds.signature_pad)).isEmpty();
    }

    @Override
    public final void onSigned()
    {
        ((ImageView) findCachedView(ViewIds.signature_imv_clear)).setVisibility(View.VISIBLE);
        // Forwarding happens after the icon update, so the external listener sees the icon already
        // in its new state.
        if (signedListener != null)
            signedListener.onSigned();
    }

    /**
     * Hides the clear icon once the pad reports it is cleared, then forwards the event.
     */
    @Override
    public final void onClear()
    {
        ((ImageView) findCachedView(ViewIds.signature_imv_clear)).setVisibility(View.GONE);
        if (signedListener != null)
            signedListener.onClear();
    }

    /**
     * Shows the clear icon when a stroke begins, then forwards the event.
     */
    @Override
    public final void onStartSigning()
    {
        ((ImageView) findCachedView(ViewIds.signature_imv_clear)).setVisibility(View.VISIBLE);
        if (signedListener != null)
            signedListener.onStartSigning();
    }

    public final View findCachedView(int id)
    {
        View cachedView = null;

        // Integer.valueOf here and the autoboxing in put produce equal keys for the same id.
        cachedView = (View) viewCache.get(Integer.valueOf(id));

        // A missing id is not cached, so each later call searches the hierarchy again and returns
        // null again.
        if (cachedView == null)
        {
            cachedView = findViewById(id);

            if (cachedView != null)
                viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Must run after viewCache is assigned, because every findCachedView call reads it.
     */
    public final void init(Context context)
    {
        // Inflates the layout with this view as parent and attaches the children, so the ids below
        // can be found.
        LayoutInflater.from(context).inflate(R.layout.layout_signature, this, true);
        ((SignaturePad) findCachedView(ViewIds.signature_pad)).setOnSignedListener(this);
        ((ImageView) findCachedView(ViewIds.signature_imv_clear)).setOnClickListener(new ClickListener(5, this));
    }

    public final SignaturePad getSignaturePad()
    {
        SignaturePad pad = (SignaturePad) findCachedView(ViewIds.signature_pad);
        return pad;
    }

    public final void setHint(int hintResId)
    {
        ((CustomTextView) findCachedView(ViewIds.signature_tv_hint)).setText(hintResId);
    }

    public final void setHint(String hint)
    {
        ((CustomTextView) findCachedView(ViewIds.signature_tv_hint)).setText(hint);
    }

    @SuppressLint("CheckResult")
    public final void setSignature(String url)
    {
        // A null or empty url leaves both the pad and the image untouched.
        if (url != null && !(url.length() == 0))
        {
            Context context = getContext();

            ImageView imageView = (ImageView) findCachedView(ViewIds.excursion_imv_sign);
            // Loads the processed URL into excursion_imv_sign, and the callback then copies the
            // result into the pad.
            UiUtils.loadWithGlide(context, imageView, UiUtils.toProcessedImageUrl(url), null, new ImageLoadCallback<Drawable>()
            {
                // The resource is cast to BitmapDrawable, so any other drawable type throws
                // ClassCastException here.
                @Override
                public final void onSuccess(Object resource)
                {
                    ((SignaturePad) findCachedView(ViewIds.signature_pad))
                            .setSignatureBitmap(((BitmapDrawable) resource).getBitmap());
                }

                // A failed load is ignored and leaves the pad as it was.
                @Override
                public final void onFailure(GlideException e)
                {
                }
            });
        }
    }

    public final void setSignedListener(SignaturePad.OnSignedListener mSignedListener)
    {
        signedListener = mSignedListener;
    }

    public SignatureView(Context context)
    {
        super(context);
        // The map is created before init, which reads it through findCachedView.
        viewCache = new LinkedHashMap();
        init(context);
    }

    public SignatureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        viewCache = new LinkedHashMap();
        init(context);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        viewCache = new LinkedHashMap();
        init(context);
    }
}
