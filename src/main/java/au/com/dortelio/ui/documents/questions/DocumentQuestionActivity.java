/*
 * Shows up to five question strings from a SettingEntity passed in the launching intent, and
 * closes with RESULT_OK once setAcknowledged(true) arrives. setupToolbar reads the entity into
 * setting and puts its title in the toolbar. initData depends on that field already being set, and
 * finishes when the field or its questions are missing. Otherwise it loads the featured logo on
 * tablets, rebuilds the question list and wires the toolbar's right button to a ClickRouter.
 */
package au.com.dortelio.ui.documents.questions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import app.acknowledge.AcknowledgePresenter;
import app.acknowledge.AcknowledgeView;
import app.clicks.ClickRouter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.LinkedHashMap;

import prefs.AppPrefs;

public final class DocumentQuestionActivity extends BaseViewModelActivity<AcknowledgeView, AcknowledgePresenter> implements AcknowledgeView {
    /**
     * Views cached by resource id, so repeated findCachedView calls skip findViewById.
     */
    public final LinkedHashMap viewCache42 = new LinkedHashMap<>();

    /**
     * Staff id from the intent extra; it is 0 when the extra is absent.
     */
    public int staffId;

    /**
     * Assigned by setupToolbar from the intent; when it is null, both setupToolbar and initData
     * finish the screen.
     */
    public SettingEntity setting;

    public LayoutInflater inflater;
    public static final int DEFAULT_VALUE5 = 0;

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final void initData(Bundle savedInstanceState) {
        SettingEntity.Question questions;
        SettingEntity.Question questions2;
        SettingEntity.Question questions3;
        SettingEntity.Question questions4;
        SettingEntity.Question questions5;
        super.initData(savedInstanceState);
        attachView(this);
        this.staffId = getIntent().getIntExtra("intent_document_staff", 0);
        LayoutInflater lyoutInflater = LayoutInflater.from(this);
        this.inflater = lyoutInflater;
        SettingEntity settingEntity2 = this.setting;
        // This single check covers both a missing entity and one without questions; the return
        // keeps the rest of setup from running after finish.
        if ((settingEntity2 != null ? settingEntity2.getQuestions() : null) == null) {
            finish();
            return;
        }
        if (UiUtils.isTablet(this)) {
            CustomImageButton imgLogo = (CustomImageButton) findCachedView(ViewIds.document_question_imv_logo);
            SharedPreferences preferences = AppPrefs.preferences;
            // Null and empty preference values both end as the placeholder "-", so loadWithGlide
            // never gets null; a non-empty value is read a second time with the same fallback.
            String pref_featured_logo = preferences != null ? preferences.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
            if (pref_featured_logo == null) {
                pref_featured_logo = "-";
            }
            if (pref_featured_logo.length() == 0) {
                pref_featured_logo = "-";
            } else {
                SharedPreferences preferences2 = AppPrefs.preferences;
                String logo = preferences2 != null ? preferences2.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
                pref_featured_logo = logo != null ? logo : "-";
            }
            UiUtils.loadWithGlide(this, imgLogo, pref_featured_logo, null, null);
        } else {
            ((CustomImageButton) findCachedView(ViewIds.document_question_imv_logo)).setVisibility(View.GONE);
        }
        ((LinearLayout) findCachedView(ViewIds.document_question_ll_quests)).removeAllViews();
        // Rows are added in order from question1 to question5; addQuestion skips null or empty
        // ones, so the list can hold fewer than five rows.
        SettingEntity settingEntity3 = this.setting;
        addQuestion((settingEntity3 == null || (questions5 = settingEntity3.getQuestions()) == null) ? null : questions5.getQuestion1());
        SettingEntity settingEntity4 = this.setting;
        addQuestion((settingEntity4 == null || (questions4 = settingEntity4.getQuestions()) == null) ? null : questions4.getQuestion2());
        SettingEntity settingEntity5 = this.setting;
        addQuestion((settingEntity5 == null || (questions3 = settingEntity5.getQuestions()) == null) ? null : questions3.getQuestion3());
        SettingEntity settingEntity6 = this.setting;
        addQuestion((settingEntity6 == null || (questions2 = settingEntity6.getQuestions()) == null) ? null : questions2.getQuestion4());
        SettingEntity settingEntity7 = this.setting;
        addQuestion((settingEntity7 == null || (questions = settingEntity7.getQuestions()) == null) ? null : questions.getQuestion5());
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setOnClickListener(new ClickRouter(1, this));
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final View findCachedView(int i) {
        // Only non-null results are cached, so an id missing from the layout is searched again on
        // every call and still returns null.
        LinkedHashMap viewCache42 = this.viewCache42;
        View view = (View) viewCache42.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache42.put(i, view);
            }
        }
        return view;
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final int getLayoutResId() {
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes to stay above the soft keyboard.
        getWindow().setSoftInputMode(16);
        return R.layout.activity_document_questions;
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        SettingEntity settingEntity = (SettingEntity) getIntent().getParcelableExtra("INTENT_DOCUMENT_QUESTION");
        this.setting = settingEntity;
        // The return after finish skips the title, so a null entity is never dereferenced.
        if (settingEntity == null) {
            finish();
            return;
        }
        CustomTextView customTextView = (CustomTextView) findCachedView(ViewIds.toolbar_txt_title);
        SettingEntity settingEntity2 = this.setting;
        customTextView.setText(settingEntity2.getTitle());
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final Class<AcknowledgePresenter> getPresenterClass() {
        return AcknowledgePresenter.class;
    }

    public final void addQuestion(String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        LayoutInflater layoutInflater = this.inflater;
        // Inflating against the list with attachToRoot false gives the row the list's layout
        // params without attaching it; addView below attaches it exactly once.
        View root = layoutInflater.inflate(R.layout.item_document_question, (LinearLayout) findCachedView(ViewIds.document_question_ll_quests), false);
        ((CustomTextView) root.findViewById(ViewIds.item_document_question_quest)).setText(str);
        ((LinearLayout) findCachedView(ViewIds.document_question_ll_quests)).addView(root);
    }

    @Override // app.acknowledge.AcknowledgeView
    public final void setAcknowledged(boolean z) {
        // Only true ends the screen, with RESULT_OK (-1) and no data; false leaves it open.
        if (z) {
            setResult(-1);
            finish();
        }
    }
}
