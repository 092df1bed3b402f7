/*
 * A Predicate that keeps an OutcomeEntity when the filter string occurs in it, ignoring case. The
 * text searched depends on the activity's upload type. The same class also serves as a ListenerSet
 * event that calls onEvent on each listener it is invoked with.
 */
package app.altaza;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;

import listeners.ListenerSet;
import listeners.EventListener;
import io.reactivex.functions.Predicate;
import text.StringUtils;
import ui.KotlinIntrinsics;

import java.io.Serializable;
import java.util.Locale;

public final class OutcomeFilter implements ListenerSet.Event, Predicate {
    public final Object activity;
    /**
     * This must hold a String, because test casts it to one.
     */
    public final Serializable filter;

    @Override
    public final boolean test(Object obj) {
        LearningOutcomeActivity learningOutcomeActivity = (LearningOutcomeActivity) this.activity;
        String filter = (String) this.filter;
        OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
        String str;
        // Upload type 6 matches on the tag instead of the outcome text
        if (learningOutcomeActivity.uploadType == 6) {
            str = outcomeEntity.getTag();
            KotlinIntrinsics.checkNotNull(str);
        } else {
            str = outcomeEntity.getOutcomeString();
        }
        // Both sides are lowercased with the default locale, so the text "Art" matches the filter
        // "aRT".
        String lowerCase = str.toLowerCase(Locale.getDefault());
        String lowerCase2 = filter.toLowerCase(Locale.getDefault());
        return StringUtils.contains(lowerCase, lowerCase2, false);
    }

    public OutcomeFilter(Object obj, Serializable serializable) {
        this.activity = obj;
        this.filter = serializable;
    }

    /**
     * This event hook forwards to the listener and never touches the activity or the filter.
     */
    @Override
    public void invoke(Object item) {
        ((EventListener) item).onEvent();
    }
}
