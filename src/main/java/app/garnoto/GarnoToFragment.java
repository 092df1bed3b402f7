/*
 * Shows one GarnoToEntity goal record taken from the fragment arguments under "BUNDLE_CHILD_GOAL".
 * initViews fills in the dates, a colored status badge, up to ten goal rows with completion
 * markers, two comment blocks and a media strip, and it reveals each optional section only when
 * its string is non-empty. Text fields go through applyStyledText, which calls applySpans to turn
 * ~, * and _ markers into spans and then deletes the markers. Every view lookup goes through
 * findCachedViewById, whose cache P2 and clearViewCache empty.
 */
package app.garnoto;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;

import adapter.StringFormatter;
import adapter.StringJoiner;
import app.base.BaseFragment;
import app.config.UiUtils;
import app.resources2.ViewIds;
import app.ui.TypefaceSpan;

import text.KotlinStringReplacer;
import text.StringUtils;

import ui.KotlinIntrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GarnoToFragment extends BaseFragment {
    public static final int FIRST_POSITION = 0;
    /**
     * Maps a view id (boxed Integer) to the View found for it; findCachedViewById fills it lazily
     * and clearViewCache empties it.
     */
    public final LinkedHashMap viewCache2 = new LinkedHashMap();

    /**
     * Returns the cached view for id i, or else looks it up under i0 and caches the result. When
     * i0 is null or has no view with that id, the method returns null and caches nothing, so a
     * later call tries the lookup again.
     */
    public final View findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache2;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.i0;
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // Type 1 styles ~text~, type 2 styles *text*, any other type underlines _text_.
    public static void applySpans(Context context, int i, SpannableStringBuilder spannableStringBuilder, ArrayList<CharacterStyle> arrayList) {
        // The matcher runs over a snapshot of the builder's text taken at this call. The lazy
        // [^\"]*? group stops at the nearest closing marker and cannot cross a double quote: in
        // "~a~ ~b~" it finds "~a~" and "~b~", and in "~say \"hi\"~" it finds nothing. Each match,
        // and so each span, includes both marker characters.
        Matcher matcher = Pattern.compile(i != 1 ? i != 2 ? "_([^\"]*?)_" : "\\*([^\"]*?)\\*" : "~([^\"]*?)~").matcher(spannableStringBuilder.toString());
        while (matcher.find()) {
            // A new span object is made for each match, because one span object can cover only one
            // range in a Spannable. Type 1 passes style 2 to getTypefaceForStyle and type 2 passes
            // style 1; the underline case needs no typeface.
            CharacterStyle spans = i != 1 ? i != 2 ? new UnderlineSpan() : new TypefaceSpan(UiUtils.getTypefaceForStyle(context, 1)) : new TypefaceSpan(UiUtils.getTypefaceForStyle(context, 2));
            spannableStringBuilder.setSpan(spans, matcher.start(), matcher.end(), 33);
            // Each span is collected so that applyStyledText can later find its markers and delete
            // them.
            arrayList.add(spans);
        }
    }

    @Override
    public final void P2() {
        super.P2();
        // The cache is emptied after super.P2(), so later findCachedViewById calls look views up
        // again instead of returning ones found earlier.
        clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache2.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_child_goal;
    }

    /**
     * Runs all three marker passes on the unmodified text, then strips the markers, then sets the
     * result as spannable text. Example: "a ~bc~ d" gets a type-1 span over 2..6. Deleting the '~'
     * at 2 gives "a bc~ d", with the span shrunk to 2..5. Deleting 4..5 then gives "a bc d", with
     * the span covering "bc".
     */
    public final void applyStyledText(CustomTextView customTextView, String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ArrayList<CharacterStyle> arrayList = new ArrayList<>();
        applySpans(X3(), 1, spannableStringBuilder, arrayList);
        applySpans(X3(), 2, spannableStringBuilder, arrayList);
        applySpans(X3(), 3, spannableStringBuilder, arrayList);
        // Strip the opening and closing marker characters around each styled range.
        Iterator<CharacterStyle> it = arrayList.iterator();
        while (it.hasNext()) {
            CharacterStyle next = it.next();
            // Positions are read from the span each time, not kept from the regex match, because
            // every earlier deletion shifts the text after it and the builder moves span bounds to
            // follow. The end is read after the start deletion for the same reason.
            spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(next), spannableStringBuilder.getSpanStart(next) + 1, "");
            spannableStringBuilder.replace(spannableStringBuilder.getSpanEnd(next) - 1, spannableStringBuilder.getSpanEnd(next), "");
        }
        customTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public final void initViews() {
        // When the arguments hold no goal, nothing is filled in and every view keeps the state the
        // layout gives it.
        Serializable serializable = W3().getSerializable("BUNDLE_CHILD_GOAL");
        if (serializable == null) {
            return;
        }
        GarnoToEntity child_goal = (GarnoToEntity) serializable;
        ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_start_date)).setText(child_goal.getStartDate());
        ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_end_date)).setText(child_goal.getEndDate());
        // The status badge is filled in and shown only for a non-empty status. Its background
        // takes the first color when KotlinStringReplacer.equals, called with true, matches the
        // status to "Completed", and the second color otherwise.
        String status = child_goal.getStatus();
        if (!(status == null || status.length() == 0)) {
            ((CustomClickTextView) findCachedViewById(ViewIds.child_goal_tv_status)).setText(child_goal.getStatus());
            ((CustomClickTextView) findCachedViewById(ViewIds.child_goal_tv_status)).setVisibility(View.VISIBLE);
            ((CustomClickTextView) findCachedViewById(ViewIds.child_goal_tv_status)).setBackgroundColor(Color.parseColor(KotlinStringReplacer.equals(child_goal.getStatus(), "Completed", true) ? "#1ab394" : "#f8ac59"));
        }
        // Goal rows 1 to 10 repeat one pattern: a non-empty goal string is styled into its text
        // view and its row is made visible. Its completed marker gets visibility 0 (visible) when
        // the matching GoalNCompleted is Boolean.TRUE, and 8 (gone) when it is false or null. A
        // null or empty goal leaves its row untouched.
        String goal1 = child_goal.getGoal1();
        if (!(goal1 == null || goal1.length() == 0)) {
            CustomTextView child_goal_tv_goal12 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal1);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal12, "child_goal_tv_goal1");
            applyStyledText(child_goal_tv_goal12, child_goal.getGoal1());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal1)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed1)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal1Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal2 = child_goal.getGoal2();
        if (!(goal2 == null || goal2.length() == 0)) {
            CustomTextView child_goal_tv_goal22 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal2);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal22, "child_goal_tv_goal2");
            applyStyledText(child_goal_tv_goal22, child_goal.getGoal2());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal2)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed2)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal2Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal3 = child_goal.getGoal3();
        if (!(goal3 == null || goal3.length() == 0)) {
            CustomTextView child_goal_tv_goal32 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal3);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal32, "child_goal_tv_goal3");
            applyStyledText(child_goal_tv_goal32, child_goal.getGoal3());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal3)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed3)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal3Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal4 = child_goal.getGoal4();
        if (!(goal4 == null || goal4.length() == 0)) {
            CustomTextView child_goal_tv_goal42 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal4);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal42, "child_goal_tv_goal4");
            applyStyledText(child_goal_tv_goal42, child_goal.getGoal4());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal4)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed4)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal4Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal5 = child_goal.getGoal5();
        if (!(goal5 == null || goal5.length() == 0)) {
            CustomTextView child_goal_tv_goal52 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal5);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal52, "child_goal_tv_goal5");
            applyStyledText(child_goal_tv_goal52, child_goal.getGoal5());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal5)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed5)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal5Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal6 = child_goal.getGoal6();
        if (!(goal6 == null || goal6.length() == 0)) {
            CustomTextView child_goal_tv_goal62 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal6);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal62, "child_goal_tv_goal6");
            applyStyledText(child_goal_tv_goal62, child_goal.getGoal6());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal6)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed6)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal6Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal7 = child_goal.getGoal7();
        if (!(goal7 == null || goal7.length() == 0)) {
            CustomTextView child_goal_tv_goal72 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal7);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal72, "child_goal_tv_goal7");
            applyStyledText(child_goal_tv_goal72, child_goal.getGoal7());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal7)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed7)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal7Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal8 = child_goal.getGoal8();
        if (!(goal8 == null || goal8.length() == 0)) {
            CustomTextView child_goal_tv_goal82 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal8);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal82, "child_goal_tv_goal8");
            applyStyledText(child_goal_tv_goal82, child_goal.getGoal8());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal8)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed8)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal8Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal9 = child_goal.getGoal9();
        if (!(goal9 == null || goal9.length() == 0)) {
            CustomTextView child_goal_tv_goal92 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal9);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal92, "child_goal_tv_goal9");
            applyStyledText(child_goal_tv_goal92, child_goal.getGoal9());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal9)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed9)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal9Completed(), Boolean.TRUE) ? 0 : 8);
        }
        String goal10 = child_goal.getGoal10();
        if (!(goal10 == null || goal10.length() == 0)) {
            CustomTextView child_goal_tv_goal102 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_goal10);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_goal102, "child_goal_tv_goal10");
            applyStyledText(child_goal_tv_goal102, child_goal.getGoal10());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_goal10)).setVisibility(View.VISIBLE);
            ((CustomTextView) findCachedViewById(ViewIds.child_goal_tv_completed10)).setVisibility(KotlinIntrinsics.areEqual(child_goal.getGoal10Completed(), Boolean.TRUE) ? 0 : 8);
        }
        // Initial comments get the same marker styling as the goals and are revealed only when
        // non-empty; unlike goal rows, they have no completed marker.
        String initialComments = child_goal.getInitialComments();
        if (!(initialComments == null || initialComments.length() == 0)) {
            CustomTextView child_goal_tv_comment2 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_comment);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_comment2, "child_goal_tv_comment");
            applyStyledText(child_goal_tv_comment2, child_goal.getInitialComments());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_comment)).setVisibility(View.VISIBLE);
        }
        // The media URL string is split on "," and joined back together, with "," used as the
        // separator only once str is non-empty. For "a,b", str becomes "a" and then "a,b". The
        // rebuilt string goes to the media view together with getActivityOrThrow().
        String mediaUrl = child_goal.getMediaUrl();
        if (!(mediaUrl == null || mediaUrl.length() == 0)) {
            String str = "";
            Iterator<String> it = StringUtils.split(child_goal.getMediaUrl(), new String[]{","}).iterator();
            while (it.hasNext()) {
                String next = it.next();
                str = StringJoiner.join(StringFormatter.format(str), str.length() == 0 ? "" : ",", next);
            }
            ((MediaView) findCachedViewById(ViewIds.child_goal_media_view)).setVisibility(View.VISIBLE);
            ((MediaView) findCachedViewById(ViewIds.child_goal_media_view)).setMedia(getActivityOrThrow(), str);
        }
        // Parent comments follow the same styling and reveal rule. After them, the view-post link
        // is wired on every path that gets past the null check, using type 0 so that
        // GoalClickListener opens the timeline for this goal's id.
        String commentsForParents = child_goal.getCommentsForParents();
        if (!(commentsForParents == null || commentsForParents.length() == 0)) {
            CustomTextView child_goal_tv_comment_parent2 = (CustomTextView) findCachedViewById(ViewIds.child_goal_tv_comment_parent);
            KotlinIntrinsics.checkNotNullExpressionValue(child_goal_tv_comment_parent2, "child_goal_tv_comment_parent");
            applyStyledText(child_goal_tv_comment_parent2, child_goal.getCommentsForParents());
            ((RelativeLayout) findCachedViewById(ViewIds.child_goal_ll_comment_parent)).setVisibility(View.VISIBLE);
        }
        ((CustomClickTextView) findCachedViewById(ViewIds.child_goal_tv_view_post)).setOnClickListener(new GoalClickListener(0, child_goal, this));
    }
}
