/*
 * Builds the grouped diary menu from one array of combined request results. Element 0 is the
 * family's child-list response, and the constructor's indices point at the loyalty, excursion,
 * form, curriculum and newsletter results. apply adds groups in a fixed order: family account,
 * loyalty points, forms, curriculum program, news and centre. Each optional group is gated by
 * AppPrefs flags or CentreConfig. The groups are headers from DiaryMenuPresenter.createGroupEntity
 * whose child lists hold the rows, and apply returns them. As a side effect it stores the
 * children's ids and names in AppPrefs.
 */
package app.children;

import android.app.Activity;
import android.content.SharedPreferences;

import adapter.StringFormatter;

import app.config.ApiCalls;
import app.config.CentreConfig;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.Gson;

import en.b0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Ref;

import prefs.AppPrefs;

public final class DiaryMenuBuilder implements vl.f_2 {

    public final DiaryMenuPresenter presenter;
    public final Activity activity;
    // Positions of the optional results in the combined results array
    public final int loyaltyResult;
    public final String uid;
    public final String centreId;
    /**
     * Indices into the results array. excursion and forms are read only when above zero, while
     * curriculum and diaryList are read with no such check, so they must be valid whenever their
     * feature flag is on.
     */
    public final int excursion;
    public final int forms;
    public final int curriculum;
    public final int diaryList;

    @Override
    public final Object apply(final Object o) {
        // Index 0 is always read as the child-list response, so the array must hold at least one
        // element.
        final Object[] array = (Object[]) o;

        final ArrayList<BaseEntity> list = new ArrayList<BaseEntity>();
        final String string = this.activity.getString(R.string.family_account);

        final BaseEntity groupEntity = DiaryMenuPresenter.createGroupEntity(string);
        // A Ref holder lets the anonymous callback swap in the parsed list. value.element is read
        // right after the call, so this relies on the callback running inside handleResponse. When
        // the callback reports false, the empty list stays and the family group gets only its
        // fixed rows.
        final Ref.ObjectRef<List<UserEntity>> value = new Ref.ObjectRef<List<UserEntity>>();
        value.element = new ArrayList<UserEntity>();
        ApiCalls.handleResponse(this.activity, (b0_2) array[0], new ApiCalls.JsonResultCallback() {
            @Override
            public void onJsonResult(final String s, final boolean b) {
                if (b) {
                    value.element = new Gson().fromJson(s, new ChildListTypeToken().getType());
                }
            }
        });

        final List<BaseEntity> childList = groupEntity.getChildList();
        childList.addAll((List) value.element);

        final SharedPreferences invoicePrefs = AppPrefs.preferences;
        // With no preferences loaded the hide flag counts as false, so the statements row is
        // shown.
        final boolean hideInvoices = invoicePrefs != null ? invoicePrefs.getBoolean("PREF_CONFIG_HIDE_INVOICES", false) : false;
        if (!hideInvoices) {
            final Object[] args = new Object[3];
            final SharedPreferences centrePrefs = AppPrefs.preferences;
            // A missing value or missing preferences becomes an empty string, so all three URL
            // slots are filled; for example centre 12, user 34 and token ab give the query
            // cId=12&pId=34&tkn=ab.
            final String centrePref = centrePrefs != null ? centrePrefs.getString("pref_centre_id", "") : null;
            args[0] = centrePref == null ? "" : centrePref;
            final SharedPreferences userPrefs = AppPrefs.preferences;
            final String userPref = userPrefs != null ? userPrefs.getString("pref_user_id", "") : null;
            args[1] = userPref == null ? "" : userPref;
            final SharedPreferences tokenPrefs = AppPrefs.preferences;
            final String tokenPref = tokenPrefs != null ? tokenPrefs.getString("pref_user_tkn", "") : null;
            args[2] = tokenPref == null ? "" : tokenPref;
            final String format = StringFormatter.format(args, 3, "https://www.childcare-portal.example/app/statements.aspx?cId=%s&pId=%s&tkn=%s", "format(format, *args)");
            final DiaryEntity diaryEntity = new DiaryEntity();
            diaryEntity.setTitle(this.activity.getString(R.string.statement_invoices));
            // The id reuses the localized title string, as most fixed rows here do.
            diaryEntity.setId(this.activity.getString(R.string.statement_invoices));
            diaryEntity.setDocument(format);
            childList.add(diaryEntity);
        }

        final SharedPreferences subsidyPrefs = AppPrefs.preferences;
        // Here the flag hides the row, so missing preferences mean the subsidy calculator row is
        // shown.
        if (subsidyPrefs != null ? !subsidyPrefs.getBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", false) : true) {
            final DiaryEntity diaryEntity2 = new DiaryEntity();
            diaryEntity2.setTitle(this.activity.getString(R.string.ccs_calculator));
            diaryEntity2.setId(this.activity.getString(R.string.ccs_calculator));
            diaryEntity2.setDocument("https://www.childcare-portal.example/app/subsidy-calculator.aspx");
            childList.add(diaryEntity2);
        }

        final StringBuilder sb = new StringBuilder();
        final StringBuilder sb2 = new StringBuilder();
        String s = "";
        String s2 = "";
        // Separators start empty and are set after the first child, so no leading separator
        // appears; ids 7 and 9 named A and B give "7,9" and "A, B".
        for (final UserEntity userEntity : value.element) {
            sb.append(s2);
            sb.append(userEntity.getId());
            sb2.append(s);
            sb2.append(userEntity.getName());
            s2 = ",";
            s = ", ";
        }

        final AppPrefs instance = AppPrefs.INSTANCE;
        // Stored even for an empty child list, which writes empty strings under both keys.
        instance.putString("pref_child_ids", sb.toString());
        instance.putString("pref_child_name", sb2.toString());

        // The family group is added only after its rows are filled, and it is always the first
        // entry.
        list.add(groupEntity);

        final SharedPreferences loyaltyPrefs = AppPrefs.preferences;
        if (loyaltyPrefs != null ? loyaltyPrefs.getBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false) : false) {
            final BaseEntity baseEntity = (BaseEntity) array[this.loyaltyResult];
            final String string2 = this.activity.getString(R.string.loyalty_points);

            final BaseEntity groupEntity2 = DiaryMenuPresenter.createGroupEntity(string2);

            // The header is added even when the loyalty result is null, which leaves an empty
            // group.
            list.add(groupEntity2);

            if (baseEntity != null) {
                final DiaryEntity diaryEntity3 = new DiaryEntity();
                diaryEntity3.setTitle(baseEntity.getResult());
                diaryEntity3.setLoyalty(true);

                // The loyalty row links to the site root with id then cId in the query; for
                // example uid 5 and centre 2 give ?id=5&cId=2.
                final String format2 = String.format("%s?id=%s&cId=%s", Arrays.copyOf(new Object[] { "https://www.childcare-portal.example/", this.uid, this.centreId }, 3));
                diaryEntity3.setDocument(format2);

                final List<BaseEntity> childList2 = groupEntity2.getChildList();
                childList2.add(diaryEntity3);
            }
        }

        final boolean excursionEnabled;
        // Premium and premium-plus centres always count as having excursions; other centres need
        // the excursion flag.
        if (!CentreConfig.isPremium() && !CentreConfig.isPremiumPlus()) {
            final SharedPreferences excursionPrefs = AppPrefs.preferences;
            excursionEnabled = excursionPrefs != null ? excursionPrefs.getBoolean("PREF_CONFIG_FEATURE_EXCURSION", false) : false;
        } else {
            excursionEnabled = true;
        }

        // The form builder alone can also open this block, and a positive excursion index then
        // still lets excursion rows through.
        if (excursionEnabled || CentreConfig.isFormBuilderEnabled()) {
            // An index of zero or less marks a result that was not requested, so that list counts
            // as absent.
            final List<DiaryEntity> excursionList = this.excursion > 0 ? (List<DiaryEntity>) array[this.excursion] : null;
            final List<FormBuilderEntity> formList = this.forms > 0 ? (List<FormBuilderEntity>) array[this.forms] : null;
            final boolean noExcursions = excursionList == null || excursionList.isEmpty();
            final boolean noForms = formList == null || formList.isEmpty();
            // The Forms header appears only when at least one excursion or form exists, and
            // excursions are listed before forms.
            if (!(noExcursions && noForms)) {
                final BaseEntity formsGroup = DiaryMenuPresenter.createGroupEntity(this.activity.getString(R.string.forms));
                list.add(formsGroup);

                if (!noExcursions) {
                    for (final DiaryEntity excursionEntity : excursionList) {
                        // Each excursion is marked and retitled with its excursion title, which
                        // changes the entities in the passed list itself.
                        excursionEntity.setExcursion(true);
                        excursionEntity.setTitle(excursionEntity.getExcursionTitle());
                        formsGroup.getChildList().add(excursionEntity);
                    }
                }
                if (!noForms) {
                    for (final FormBuilderEntity formEntity : formList) {
                        formsGroup.getChildList().add(formEntity);
                    }
                }
            }
        }

        final SharedPreferences curriculumPrefs = AppPrefs.preferences;
        if (curriculumPrefs != null ? curriculumPrefs.getBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false) : false) {
            final List curriculumList = (List) array[this.curriculum];
            if (curriculumList != null && curriculumList.size() > 0) {
                final BaseEntity groupEntity2 = DiaryMenuPresenter.createGroupEntity(this.activity.getString(R.string.curriculum_program));
                final DiaryEntity showMore = new DiaryEntity();
                showMore.setTitle(this.activity.getString(R.string.show_more));
                showMore.setId(this.activity.getString(R.string.show_more));
                // The show-more row is appended to the fetched list itself, so it always ends up
                // last in the group and the results array now holds it too.
                curriculumList.add(showMore);
                groupEntity2.getChildList().addAll((Collection) curriculumList);
                list.add(groupEntity2);
            }
        }

        final SharedPreferences diaryPrefs = AppPrefs.preferences;
        if (diaryPrefs != null ? diaryPrefs.getBoolean("PREF_CONFIG_DAILY_DIARY", false) : false) {
            // The header joins the news and newsletters strings with a slash.
            final String newsTitle = String.format("%s/%s", Arrays.copyOf(new Object[] {
                    this.activity.getString(R.string.news),
                    this.activity.getString(R.string.newsletters) }, 2));
            final BaseEntity newsGroup = DiaryMenuPresenter.createGroupEntity(newsTitle);
            list.add(newsGroup);
            final SharedPreferences parentingPrefs = AppPrefs.preferences;
            if (parentingPrefs != null ? !parentingPrefs.getBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", false) : true) {
                final DiaryEntity parentNews = new DiaryEntity();
                parentNews.setTitle(this.activity.getString(R.string.parent_news));
                // The parent-news row is the only row here marked checked, and it comes first when
                // it is not hidden.
                parentNews.setChecked(true);
                newsGroup.getChildList().add(parentNews);
            }

            final List<DiaryEntity> newsLetters = (List<DiaryEntity>) array[this.diaryList];
            // Each newsletter is flagged as diary and follows the parent-news row; a null or empty
            // list leaves the header with only that row, or with none.
            if (newsLetters != null && !newsLetters.isEmpty()) {
                for (final DiaryEntity newsLetter : newsLetters) {
                    newsLetter.setDiary(true);
                    newsGroup.getChildList().add(newsLetter);
                }
            }
        }

        // The centre group is always added last. Its fixed rows run library, invite, useful
        // documents, helpful websites and QIP. Re-enrolment can follow library, and roster and
        // then Facebook can follow at the end.
        final BaseEntity center = DiaryMenuPresenter.createGroupEntity(this.activity.getString(R.string.centre));
        list.add(center);
        final DiaryEntity library = new DiaryEntity();
        library.setTitle(this.activity.getString(R.string.library));
        library.setId(this.activity.getString(R.string.library));
        center.getChildList().add(library);

        final SharedPreferences enrolmentPrefs = AppPrefs.preferences;
        if (enrolmentPrefs != null ? enrolmentPrefs.getBoolean("PREF_CONFIG_RE_ENROLMENT", false) : false) {
            final DiaryEntity welteRexDiaryEntity = new DiaryEntity();
            final Object[] args = new Object[2];
            args[0] = this.activity.getString(R.string.re_enrol_for);
            // Adds one year to the current date, so the title reads the re-enrol text followed by
            // next year's number, while the id keeps the plain re-enrol string.
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, 1);
            args[1] = String.valueOf(c.get(Calendar.YEAR));
            final String reEnrolFor = String.format("%s %s", Arrays.copyOf(args, 2));
            welteRexDiaryEntity.setTitle(reEnrolFor);
            welteRexDiaryEntity.setId(this.activity.getString(R.string.re_enrol_for));
            center.getChildList().add(welteRexDiaryEntity);
        }

        // The row MenuFragment opens InviteMembersActivity for (by this id).
        final DiaryEntity invite = new DiaryEntity();
        invite.setTitle(this.activity.getString(R.string.invite_family_members));
        invite.setId(this.activity.getString(R.string.invite_family_members));
        center.getChildList().add(invite);

        final DiaryEntity usefulDoc = new DiaryEntity();
        usefulDoc.setTitle(this.activity.getString(R.string.useful_document));
        usefulDoc.setId(this.activity.getString(R.string.useful_document));

        center.getChildList().add(usefulDoc);

        final DiaryEntity webSite = new DiaryEntity();
        webSite.setTitle(this.activity.getString(R.string.helpful_websites));
        webSite.setId(this.activity.getString(R.string.helpful_websites));

        center.getChildList().add(webSite);

        final DiaryEntity qip = new DiaryEntity();
        qip.setTitle(this.activity.getString(R.string.view_centre_qip));
        qip.setId(this.activity.getString(R.string.view_centre_qip));

        center.getChildList().add(qip);

        final SharedPreferences rosterPrefs = AppPrefs.preferences;
        if (rosterPrefs != null ? rosterPrefs.getBoolean("PREF_CONFIG_FEATURE_ROSTERING", false) : false) {
            final SharedPreferences hideRosterPrefs = AppPrefs.preferences;
            // The roster row needs rostering turned on and the hide-for-parent flag turned off.
            if (hideRosterPrefs != null ? !hideRosterPrefs.getBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", false) : true) {
                final DiaryEntity roster = new DiaryEntity();
                roster.setTitle(this.activity.getString(R.string.view_centre_roster));
                roster.setId(this.activity.getString(R.string.view_centre_roster));
                center.getChildList().add(roster);
            }
        }

        final SharedPreferences facebookPrefs = AppPrefs.preferences;
        final String facebookUrl = facebookPrefs != null ? facebookPrefs.getString("PREF_CONFIG_CENTRE_FACEBOOK_URL", "") : null;
        // The Facebook row appears only for a non-empty URL, which is read again and stored as the
        // row's media URL.
        if ((facebookUrl == null ? "" : facebookUrl).length() > 0) {
            final DiaryEntity facebook = new DiaryEntity();
            facebook.setTitle(this.activity.getString(R.string.facebook_url));
            facebook.setId(this.activity.getString(R.string.facebook_url));
            final SharedPreferences mediaPrefs = AppPrefs.preferences;
            final String mediaUrl = mediaPrefs != null ? mediaPrefs.getString("PREF_CONFIG_CENTRE_FACEBOOK_URL", "") : null;
            facebook.setMediaUrl(mediaUrl != null ? mediaUrl : "");
            center.getChildList().add(facebook);
        }
        return list;
    }

    /**
     * Indices are stored without checks; apply throws if an index it reads lies outside the
     * results array.
     */
    public DiaryMenuBuilder(final DiaryMenuPresenter presenter, final BaseActivity activity, final int loyaltyResult,
                            final String uid, final String centreId, final int excursion, final int forms,
                            final int curriculum, final int diaryList) {
        this.presenter = presenter;
        this.activity = activity;
        this.loyaltyResult = loyaltyResult;
        this.uid = uid;
        this.centreId = centreId;
        this.excursion = excursion;
        this.forms = forms;
        this.curriculum = curriculum;
        this.diaryList = diaryList;
    }
}
