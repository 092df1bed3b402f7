/*
 * A Consumer whose kind code chooses one of two handlers; the types of source and target depend on
 * that kind. Kind 0 turns a received list of goal entities into OutcomeEntity rows for the
 * learning outcome screen. It carries selection over from a previously chosen list, then tells the
 * view to show the rows and stop loading. Any other kind treats the value as a Throwable, gives
 * the diary menu view null items and calls clear on the target.
 */
package app.altaza;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.OutcomeEntity;

import app.children.DiaryMenuPresenter;
import app.children.DiaryMenuView;
import io.reactivex.functions.Consumer;
import text.KotlinStringReplacer;
import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OutcomeConsumer implements Consumer {
    public final int kind;
    /**
     * For kind 0 this is the previously chosen OutcomeEntity list, which may be null. For other
     * kinds it is the DiaryMenuPresenter.
     */
    public final Object source;

    /**
     * For kind 0 this is the UploadTagPresenter whose view is updated. For other kinds it is the
     * object cleared after an error.
     */
    public final Object target;

    public OutcomeConsumer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.target = obj2;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                List list = (List) source;
                UploadTagPresenter uploadTagPresenter = (UploadTagPresenter) target;
                List goals = (List) obj;
                ArrayList<OutcomeEntity> outcomes = new ArrayList<>();
                Iterator iterator = goals.iterator();
                // Goals are read one at a time. Once none remain, the collected outcomes are shown
                // and the loop ends, so an empty goal list shows an empty outcome list.
                while (true) {
                    // Both variables are reset for each goal, so a match from the previous goal
                    // never carries over to the next one.
                    OutcomeEntity matched = null;
                    Object next = null;
                    if (!iterator.hasNext()) {
                        LearningOutcomeView view = (LearningOutcomeView) uploadTagPresenter.view;
                        if (view != null) {
                            view.showLearningOutcomes(outcomes, false);
                        }

                        LearningOutcomeView learningOutcomeView = (LearningOutcomeView) uploadTagPresenter.view;
                        if (learningOutcomeView != null) {
                            learningOutcomeView.hideLoading();
                        }
                        break;
                    } else {
                        GarnoToEntity garnoToEntity = (GarnoToEntity) iterator.next();
                        if (list != null) {
                            // This is a linear search for the first previous entry with the same
                            // id; a later entry with a duplicate id is never examined.
                            Iterator iterator2 = ((Iterable) list).iterator();
                            while (true) {
                                if (iterator2.hasNext()) {
                                    Object candidate = iterator2.next();
                                    if (KotlinIntrinsics.areEqual(((OutcomeEntity) candidate).getId(), garnoToEntity.getId())) {
                                        next = candidate;

                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            matched = (OutcomeEntity) next;
                        }

                        // Finished goals are only kept when they were selected before
                        boolean isOldItem = false;
                        if (matched != null && (KotlinStringReplacer.equalsIgnoreCase(garnoToEntity.getStatus(), "Completed") || KotlinStringReplacer.equalsIgnoreCase(garnoToEntity.getStatus(), "Archived"))) {
                            isOldItem = true;
                        }
                        // Status checks ignore case. An "In Progress" goal is always kept, and a
                        // "Completed" or "Archived" goal is kept only when it matched. For
                        // example, an archived goal missing from the previous list is dropped,
                        // while the same goal present there is kept and flagged as old. Any other
                        // status is dropped.
                        if (KotlinStringReplacer.equalsIgnoreCase(garnoToEntity.getStatus(), "In Progress") || isOldItem) {
                            OutcomeEntity outcomeEntity = new OutcomeEntity();
                            StringBuilder sb = new StringBuilder();
                            sb.append(garnoToEntity.getTitle());
                            sb.append(" (");
                            sb.append(garnoToEntity.getChild());
                            sb.append(')');
                            // The display text is the goal title followed by the child value in
                            // parentheses, in the form "title (child)".
                            outcomeEntity.setOutcome(sb.toString());
                            outcomeEntity.setId(garnoToEntity.getId());
                            outcomeEntity.setOldItem(isOldItem);
                            // Selection comes only from the matched previous entry. Goals with no
                            // match, including every goal when the previous list is null, start
                            // unselected.
                            outcomeEntity.setSelected(matched != null && matched.isSelected());
                            outcomes.add(outcomeEntity);
                        }
                    }
                }
                break;
            default:
                DiaryMenuPresenter diaryMenuPresenter = (DiaryMenuPresenter) source;
                tl.a_2 compositeDisposable = (tl.a_2) target;
                // The throwable is never inspected, so every error leads to the same result.
                Throwable throwable = (Throwable) obj;
                DiaryMenuView view2 = (DiaryMenuView) diaryMenuPresenter.view;
                if (view2 != null) {
                    view2.showDiaryItems(null, false);
                }
                compositeDisposable.clear();
                break;
        }






    }
}
