/*
 * Binds checklist items to rows that show a checkbox, a text box, a signature pad or an uploaded
 * signature image, depending on the answer type, and writes user input back into the item list.
 * Each row's listeners are wired once in the view holder and find their item through the holder's
 * current adapter position, since holders are reused across positions. Edits and signatures go
 * through checkAllAnswered, which reports true only when its scan finds no unanswered item.
 * Unchecking a box or clearing a pad reports false directly. Answer values double as display
 * state, because the "checked" and "checked/" forms drive the checkbox and the text color.
 */
package app.checklist;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;
import app.base.BaseListAdapter;
import com.williamww.silkysignature.views.SignaturePad;
import kotlin.jvm.internal.Intrinsics;
import app.resources2.ViewIds;
import app.config.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChecklistAdapter extends BaseListAdapter<ChecklistEntity> {
    /**
     * Receives true from checkAllAnswered once every item passes its checks, and false when a box
     * is unchecked or a pad is cleared. A failed scan reports nothing at all.
     */
    public interface ValueChangedListener {
        void onValidityChanged(boolean z);
    }

    /**
     * Holds one row's views. Its callbacks never capture an item; they index items by
     * getAdapterPosition at the moment they fire.
     */
    public final class ChecklistViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final CustomEditText answerEdit;
        public final  SignatureView signatureView;
        public final ImageView signatureImage;
        public final  CustomClickTextView nameText;
        public final  ConstraintLayout rootLayout;
        public final View divider;

        public ChecklistViewHolder(View view) {
            super(view);
            CheckBox checkBox = view.findViewById(ViewIds.item_checklist_sw);
            this.checkBox = checkBox;
            CustomClickTextView customClickTextView = view.findViewById(ViewIds.item_checklist_tv_name);
            this.nameText = customClickTextView;
            CustomEditText customEditText = view.findViewById(ViewIds.item_checklist_edt);
            this.answerEdit = customEditText;
            SignatureView signatureView = view.findViewById(ViewIds.item_checklist_sv);
            this.signatureView = signatureView;
            ImageView imageView = view.findViewById(ViewIds.item_checklist_imv_sign);
            this.signatureImage = imageView;
            ConstraintLayout constraintLayout = view.findViewById(ViewIds.item_check_list_view);
            this.rootLayout = constraintLayout;
            View findViewById = view.findViewById(ViewIds.item_checklist_v_sep);
            this.divider = findViewById;
            this.signatureView.setHint(R.string.signature);

            // Signature pad callbacks: onSigned stores the drawn bitmap on the item and rechecks
            // validity, onClear clears the bitmap and reports the form as not valid.
            this.signatureView.setSignedListener(new SignaturePad.OnSignedListener() {
                public void onStartSigning() {
                }

                public void onSigned() {
                    // store the drawn signature
                    ArrayList arrayList = ChecklistAdapter.this.items;
                    ChecklistViewHolder checklistViewHolder = ChecklistViewHolder.this;
                    ((ChecklistEntity) arrayList.get(checklistViewHolder.getAdapterPosition())).setInputBitmap(checklistViewHolder.signatureView.getSignaturePad().getSignatureBitmap());
                    // Validity is rechecked after the bitmap is stored, but checkAllAnswered never
                    // reads bitmaps, so signing alone does not change its outcome.
                    ChecklistAdapter.checkAllAnswered(ChecklistAdapter.this);
                }

                public void onClear() {
                    // clear
                    ((ChecklistEntity) ChecklistAdapter.this.items.get(ChecklistViewHolder.this.getAdapterPosition())).setInputBitmap(null);
                    ChecklistAdapter.this.valueChangedListener.onValidityChanged(false);
                }
            });

            ((CheckBox) view.findViewById(ViewIds.item_checklist_sw)).setOnCheckedChangeListener(new CheckedChangeListener(ChecklistAdapter.this, this));

            ((CustomEditText) view.findViewById(ViewIds.item_checklist_edt)).addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                // Fires for typing and also when onBindViewHolder calls setText, so binding a row
                // rewrites the item's value with the trimmed text and rechecks validity.
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    ArrayList arrayList = ChecklistAdapter.this.items;
                    ChecklistViewHolder checklistViewHolder = ChecklistViewHolder.this;
                    ChecklistEntity checklistEntity = (ChecklistEntity) arrayList.get(checklistViewHolder.getAdapterPosition());
                    String charSequence2 = checklistViewHolder.answerEdit.getText().toString();
                    // Trim leading and trailing whitespace
                    int end = charSequence2.length() - 1;
                    int begin = 0;
                    boolean startFound = false;
                    // Same trimming as CheckedChangeListener: leading, then trailing, characters
                    // with code 32 or less are removed.
                    while (begin <= end) {
                        boolean isBlank;
                        if (!startFound) {
                            isBlank = Intrinsics.compare(charSequence2.charAt(begin), 32) <= 0;
                        } else {
                            isBlank = Intrinsics.compare(charSequence2.charAt(end), 32) <= 0;
                        }
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                begin++;
                            }
                        } else if (!isBlank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    String substring = charSequence2.subSequence(begin, end + 1).toString();
                    // For combo rows the checkbox state is kept as the "checked/" prefix; for
                    // example, " 5 " with the box ticked stores "checked/5". All other types store
                    // the trimmed text alone.
                    if (Intrinsics.areEqual(checklistEntity.getAnswerType(), "combo") && checklistViewHolder.checkBox.isChecked()) {
                        checklistEntity.setValue(Intrinsics.stringPlus("checked/", substring));
                    } else {
                        checklistEntity.setValue(substring);
                    }
                    ChecklistAdapter.checkAllAnswered(ChecklistAdapter.this);
                }
            });
        }
    }

    /**
     * Called with no null check from the holder callbacks and from checkAllAnswered, so it must be
     * non-null.
     */
    public final ValueChangedListener valueChangedListener;

    public ChecklistAdapter(List<ChecklistEntity> list, ValueChangedListener valueChangedListener) {
        setItems(list);
        this.valueChangedListener = valueChangedListener;
    }

    /**
     * Wipes a recycled row's pad. The row's listener is held back meanwhile, as its clear callback
     * would report the checklist invalid for a change the user did not make.
     */
    private static void clearPad(SignatureView signatureView) {
        SignaturePad.OnSignedListener rowListener = signatureView.signedListener;
        signatureView.signedListener = null;
        signatureView.getSignaturePad().clear();
        signatureView.signedListener = rowListener;
    }

    /**
     * Scans items in list order and returns at the first unanswered one without calling the
     * listener, so callers only ever get true from here. An empty list reports true.
     */
    public static final void checkAllAnswered(ChecklistAdapter checklistAdapter) {
        Iterator it = checklistAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                ValueChangedListener valueChangedListener = checklistAdapter.valueChangedListener;
                valueChangedListener.onValidityChanged(true);
                return;
            }
            ChecklistEntity checklistEntity = (ChecklistEntity) it.next();
            String answerType = checklistEntity.getAnswerType();
            // An item with a null answerType makes checkNotNull throw here, ending the scan.
            Intrinsics.checkNotNull(answerType);
            // Any type ending in "switch" counts as answered only when its value is exactly
            // "checked"; "checked/x" does not pass.
            if (answerType.endsWith("switch") && !Intrinsics.areEqual(checklistEntity.getValue(), "checked")) {
                return;
            }
            // Items for which cn.i_2.H holds against "combo" also need their value to pass
            // cn.i_2.N with "checked/", and a null value throws at checkNotNull. Items passing
            // neither check need nothing more to count as answered.
            if (cn.i_2.H(checklistEntity.getAnswerType(), "combo")) {
                String value = checklistEntity.getValue();
                Intrinsics.checkNotNull(value);
                if (!cn.i_2.N(value, "checked/", false)) {
                    return;
                }
            }
        }
    }

    /**
     * The name and answer text share one color: colorPrimary when cn.m_2.O accepts str with
     * "checked", item_list_content otherwise.
     */
    public final void applyTextColor(String str, CustomClickTextView customClickTextView, CustomEditText customEditText) {
        Context context;
        int colorRes;
        if (cn.m_2.O(str, "checked", false)) {
            context = getContext();
            Object colorResources = n0.a_2.a;
            colorRes = R.color.colorPrimary;
        } else {
            context = getContext();
            Object colorResources2 = n0.a_2.a;
            colorRes = R.color.item_list_content;
        }
        customClickTextView.setTextColor(n0.a_2.d_2.a(context, colorRes));
        customEditText.setTextColor(n0.a_2.d_2.a(getContext(), colorRes));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChecklistViewHolder checklistViewHolder = (ChecklistViewHolder) viewHolder;
        Object obj = this.items.get(position);
        ChecklistEntity checklistEntity = (ChecklistEntity) obj;
        String item = checklistEntity.getItem();
        CustomClickTextView customClickTextView = checklistViewHolder.nameText;
        customClickTextView.setText(item);

        CheckBox checkBox = checklistViewHolder.checkBox;
        CustomEditText customEditText = checklistViewHolder.answerEdit;
        ConstraintLayout constraintLayout = checklistViewHolder.rootLayout;
        checklistViewHolder.divider.setVisibility(View.VISIBLE);
        customEditText.setEnabled(true);

        String answerType = checklistEntity.getAnswerType();
        ImageView imageView = checklistViewHolder.signatureImage;
        SignatureView signatureView = checklistViewHolder.signatureView;

        if (answerType != null) {
            // Each case matches on the string's hash and then confirms with equals. A hash-only
            // collision, an unlisted type and a null type all go straight to the common styling
            // without changing any widget's visibility.
            switch (answerType.hashCode()) {
                case -889473228:
                    if (!answerType.equals("switch")) {
                        break;
                    }

                    customEditText.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                    // Only the exact value "checked" ticks the box; any other value, null
                    // included, leaves it unticked.
                    checkBox.setChecked(Intrinsics.areEqual(checklistEntity.getValue(), "checked"));

                    signatureView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    break;

                case 3556653:
                    if (!answerType.equals("text")) {
                        break;
                    }

                    checkBox.setVisibility(View.GONE);
                    // This setText fires the text watcher, which stores the trimmed text back as
                    // the value.
                    customEditText.setText(checklistEntity.getValue());
                    customEditText.setVisibility(View.VISIBLE);

                    signatureView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    break;

                case 94843278:
                    if (!answerType.equals("combo")) {
                        break;
                    }

                    customEditText.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.VISIBLE);

                    signatureView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);

                    // The box is set before setText so that the text watcher, which reads the box,
                    // rebuilds the same "checked/" form. A null value throws here.
                    String value = checklistEntity.getValue();
                    Intrinsics.checkNotNull(value);
                    if(cn.m_2.O(value, "checked/", false)){
                        checkBox.setChecked(true);
                        // substring(8) drops the 8 characters of "checked/", so "checked/42" shows
                        // "42" with the box ticked.
                        value = value.substring(8);
                    }else{
                        checkBox.setChecked(false);
                    }
                    customEditText.setText(value);
                    break;

                case 795311618:
                    if (!answerType.equals("heading")) {
                        break;
                    }

                    // Headings hide every input and return early, skipping the white background,
                    // the default font and the link handling below.
                    checklistViewHolder.divider.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                    customEditText.setVisibility(View.GONE);
                    signatureView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    customClickTextView.setFont(1);

                    Context context = getContext();
                    Object colorResources = n0.a_2.a;
                    constraintLayout.setBackgroundColor(n0.a_2.d_2.a(context, R.color.screen_bg));
                    customClickTextView.setTextColor(n0.a_2.d_2.a(getContext(), R.color.colorPrimary));
                    return;

                case 1073584312:
                    if (!answerType.equals("signature")) {
                        break;
                    }

                    customEditText.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);

                    // Here the value is read as an uploaded image path;
                    // ChecklistPresenter.submitChecklist moves a signature's upload URL into value
                    // before sending. Null and "" both count as no upload.
                    String uploadSignUrl = checklistEntity.getValue();
                    if (!(uploadSignUrl == null || uploadSignUrl.length() == 0)) {

                        imageView.setVisibility(View.VISIBLE);
                        signatureView.setVisibility(View.GONE);
                        String buildImageUrl = UiUtils.buildImageUrl(0, checklistEntity.getValue());
                        Context context2 = getContext();
                        com.bumptech.glide.request.RequestOptions imageRequestBuilder = new com.bumptech.glide.request.RequestOptions();
                        // The URL is the Glide signature, so it becomes part of the cache key, and
                        // an image cached under another URL is not reused.
                        imageRequestBuilder.signature(new com.bumptech.glide.signature.ObjectKey(buildImageUrl));
                        UiUtils.loadWithGlide(context2, imageView, buildImageUrl, imageRequestBuilder, null);
                    } else {
                        imageView.setVisibility(View.GONE);
                        signatureView.setVisibility(View.VISIBLE);
                        // With no upload, the pad restores the bitmap signed earlier for this
                        // item, or is wiped through clearPad so a reused pad does not show another
                        // row's signature.
                        if (checklistEntity.getInputBitmap() != null) {
                            signatureView.getSignaturePad().setSignatureBitmap(checklistEntity.getInputBitmap());
                        } else {
                            clearPad(signatureView);
                        }
                    }
                    break;

                case 1640546789:
                    if (!answerType.equals("signaturetext")) {
                        break;
                    }

                    customEditText.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                    // Unlike "signature", this type reads the upload URL from its own field and
                    // shows the value as typed text beside the image.
                    String uploadSignUrl2 = checklistEntity.getUploadSignUrl();
                    if (!(uploadSignUrl2 == null || uploadSignUrl2.length() == 0)) {

                        imageView.setVisibility(View.VISIBLE);
                        signatureView.setVisibility(View.GONE);
                        String buildImageUrl2 = UiUtils.buildImageUrl(0, checklistEntity.getUploadSignUrl());
                        Context context3 = getContext();
                        com.bumptech.glide.request.RequestOptions imageRequestBuilder2 = new com.bumptech.glide.request.RequestOptions();
                        imageRequestBuilder2.signature(new com.bumptech.glide.signature.ObjectKey(buildImageUrl2));
                        UiUtils.loadWithGlide(context3, imageView, buildImageUrl2, imageRequestBuilder2, null);
                        customEditText.setText(checklistEntity.getValue());
                        // setEnabled(false) applies to this row only; every bind enables the box
                        // again first.
                        customEditText.setEnabled(false);
                    } else {
                        // Setting the text fires the watcher, which stores the trimmed text as the
                        // value before the pad is shown.
                        customEditText.setText(checklistEntity.getValue());
                        imageView.setVisibility(View.GONE);
                        signatureView.setVisibility(View.VISIBLE);
                        if (checklistEntity.getInputBitmap() != null) {
                            signatureView.getSignaturePad().setSignatureBitmap(checklistEntity.getInputBitmap());
                        } else {
                            clearPad(signatureView);
                        }
                    }
                    break;
            }
        }

        // Common tail for every non-heading row: font 3, a white background and the default name
        // color, after which applyTextColor may switch both texts to colorPrimary.
        customClickTextView.setFont(3);
        Context context4 = getContext();
        Object colorResources2 = n0.a_2.a;
        constraintLayout.setBackgroundColor(n0.a_2.d_2.a(context4, R.color.white));

        customClickTextView.setTextColor(n0.a_2.d_2.a(getContext(), R.color.item_list_content));
        String value = checklistEntity.getValue();
        // A null value throws here, so every non-heading item needs a non-null value by the time
        // it is bound.
        Intrinsics.checkNotNull(value);
        applyTextColor(value, customClickTextView, customEditText);
        // URLs in the item's name text become clickable links.
        Linkify.addLinks(customClickTextView, 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        ctx = context;
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_checklist, viewGroup, false);
        return new ChecklistViewHolder(inflate);
    }
}
