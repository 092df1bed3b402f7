/*
 * Shows one centre's contact details. initData attaches this activity as the presenter's view,
 * wires the mail, website and Facebook click listeners, shows loading and requests centre info for
 * the centre id stored in preferences, with an InfoCallback built around the presenter. showInfo
 * fills the name, mail, phone, address, hours, logo, website, Facebook and rating badge from the
 * first entity in the list it receives. Every view is reached through findCachedView, which
 * memoizes findViewById results in a per-activity map.
 */
package au.com.dortelio.ui.contact;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import adapter.StringFormatter;

import androidx.appcompat.widget.AppCompatImageButton;

import app.config.UiUtils;
import app.info.InfoCallback;
import app.info.InfoPresenter;
import app.info.InfoView;
import app.listener.ActionClickListener2;
import app.listener.ClickActionListener;
import app.listener.ClickDispatchListener;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;

import prefs.AppPrefs;

import com.bumptech.glide.signature.ObjectKey;

import ui.KotlinIntrinsics;

public final class ContactActivity extends BaseViewModelActivity<InfoView, InfoPresenter> implements InfoView {
    /**
     * Views keyed by their id, filled lazily by findCachedView and never cleared, so each id is
     * looked up in the layout at most once after it is found.
     */
    public final LinkedHashMap viewCache35 = new LinkedHashMap();
    public static final int ZERO = 0;

    /**
     * An empty or null list closes the screen, and only the first entity is displayed even when
     * the list holds more.
     */
    @Override
    public final void showInfo(List<InfoEntity> centres) {
        Collection<InfoEntity> collection = centres;
        if (collection == null || collection.isEmpty()) {
            finish();
            return;
        }
        InfoEntity infoEntity = centres.get(0);
        ((CustomTextView) findCachedView(ViewIds.contact_tv_centre)).setText(infoEntity.getName());
        ((CustomTextView) findCachedView(ViewIds.contact_tv_mail)).setText(infoEntity.getEmail());
        String string = infoEntity.getPhone();
        String afterHourContact = infoEntity.getAfterHourContact();
        boolean noAfterHourContact = (afterHourContact == null || afterHourContact.length() == 0);


        // A newline separates the two numbers only when a phone number exists, so the after-hours
        // number never starts on a blank line; with no after-hours contact the phone text is shown
        // unchanged.
        if (!noAfterHourContact) {
            StringBuilder sb = StringFormatter.builderOf(string);
            sb.append((string == null || string.length() == 0) ? "" : "\n");
            sb.append(infoEntity.getAfterHourContact());
            sb.append(" (After Hours Contact #)");
            string = sb.toString();
        }

        // Free-form operating info wins when it is non-empty; otherwise the hours are joined as
        // opening and closing time, so "7:00" and "18:00" become "7:00 - 18:00".
        boolean hasOperatingInfo = infoEntity.getOperatingInfo() != null &&
                !(infoEntity.getOperatingInfo().length() == 0);

        String operatingTime = hasOperatingInfo
                ? infoEntity.getOperatingInfo()
                : infoEntity.getOpeningTime() + " - " + infoEntity.getClosingTime();


        ((CustomTextView) findCachedView(ViewIds.contact_tv_phone)).setText(string);
        ((CustomTextView) findCachedView(ViewIds.contact_tv_address)).setText(infoEntity.getCentreAddress());
        ((CustomTextView) findCachedView(ViewIds.contact_tv_time)).setText(operatingTime);

        // A null logo shows the placeholder image and skips the image load.
        String logo = infoEntity.getLogo();
        if (logo == null) {
            ((ImageView) findCachedView(ViewIds.contact_imv_logo)).setImageResource(R.drawable.ic_image_holder);
        } else {
            KotlinIntrinsics.checkNotNull(logo);
            String buildImageUrl = UiUtils.buildImageUrl(0, logo);
            RequestOptions build = new RequestOptions();
            build.placeholder(R.drawable.ic_image_holder);
            // The signature is keyed on the full image URL, so a different logo path yields a
            // different Glide cache key and a fresh load instead of a stale cached image.
            build.signature(new ObjectKey(buildImageUrl));
            UiUtils.loadWithGlide(this, (RectangleImageView) findCachedView(ViewIds.contact_imv_logo), buildImageUrl, build, null);
        }

        String websiteUrl = infoEntity.getWebsiteUrl();
        boolean noWebsite = (websiteUrl == null || websiteUrl.length() == 0);
        // The website row is shown only when a URL exists; otherwise it keeps whatever visibility
        // the layout gives it. The underline flag is ORed in so the text view's other paint flags
        // stay set.
        if (!noWebsite) {
            ((LinearLayout) findCachedView(ViewIds.contact_ll_website)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedView(ViewIds.contact_tv_website)).setText(infoEntity.getWebsiteUrl());
            ((CustomTextView) findCachedView(ViewIds.contact_tv_website)).setPaintFlags(((CustomTextView) findCachedView(ViewIds.contact_tv_website)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // Show Facebook as clickable
        String facebookUrl = infoEntity.getFacebookUrl();
        boolean noFacebook = (facebookUrl == null || facebookUrl.length() == 0);

        if (!noFacebook) {
            ((LinearLayout) findCachedView(ViewIds.contact_ll_facebook)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedView(ViewIds.contact_tv_facebook)).setText(infoEntity.getFacebookUrl());
            ((CustomTextView) findCachedView(ViewIds.contact_tv_facebook)).setPaintFlags(((CustomTextView) findCachedView(ViewIds.contact_tv_facebook)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        String acecqa = infoEntity.getAcecqa();
        boolean noAcecqa = (acecqa == null || acecqa.length() == 0);


        if (!noAcecqa) {
            ((ImageView) findCachedView(ViewIds.contact_imv_acecqa)).setVisibility(View.VISIBLE);
            // Lower-casing with a fixed locale makes the match independent of case and of the
            // device language, so "Meeting" and "MEETING" both select the meeting badge.
            String lowerCase = infoEntity.getAcecqa().toLowerCase(Locale.US);
            // Map the rating text to its badge; unknown ratings leave no image
            int imageRes = 0;
            switch (lowerCase) {
                case "working towards":
                    imageRes = R.drawable.ic_acecqa_working;
                    break;
                case "meeting":
                    imageRes = R.drawable.ic_acecqa_meeting;
                    break;
                case "exceeding":
                    imageRes = R.drawable.ic_acecqa_exceeding;
                    break;
                case "excellent":
                    imageRes = R.drawable.ic_acecqa_excellent;
                    break;
                default:
                    break;
            }
            ((ImageView) findCachedView(ViewIds.contact_imv_acecqa)).setImageResource(imageRes);
        }
    }

    /**
     * A cache miss falls back to findViewById; only non-null results are stored, so an id absent
     * from the layout is searched again on every call and yields null.
     */
    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache35;
        View view = (View) map.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_contact;
    }

    /**
     * attachView must run before getPresenter().view is read below, so that the loading indicator
     * can be shown through the presenter.
     */
    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        ((CustomTextView) findCachedView(ViewIds.contact_tv_mail)).setOnClickListener(new ActionClickListener2(this, 3));
        ((CustomTextView) findCachedView(ViewIds.contact_tv_website)).setOnClickListener(new ClickActionListener(5, this));
        ((CustomTextView) findCachedView(ViewIds.contact_tv_facebook)).setOnClickListener(new ClickDispatchListener(4, this));
        InfoPresenter presenter = getPresenter();
        BaseView baseView = (InfoView) presenter.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        // A missing preferences store and an absent key both end as an empty centre id, so the
        // request is always made with a non-null argument.
        String prefCentreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (prefCentreId == null) {
            prefCentreId = "";
        }
        // The request is enqueued and returns at once; the response is handled later by the
        // InfoCallback wrapping this presenter.
        dataApiClient.dataApi.getCentreInfo(prefCentreId).enqueue(new InfoCallback(presenter));
    }


    @Override
    public final Class<InfoPresenter> getPresenterClass() {
        return InfoPresenter.class;
    }

    /**
     * INVISIBLE rather than GONE keeps the right button's space, so the title's position does not
     * shift.
     */
    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.contact_info);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }
}
