/*
 * Routes callbacks from three interfaces through one object: accept picks a branch by code, while
 * toPosition and onEvent ignore code and rely only on what target is. Each accept branch casts
 * target to a presenter and p1 to the expected value, then calls the presenter's view only if it
 * is non-null, so a detached view makes the callback a no-op. UploadServiceListener creates one
 * with code 0 and an UploadPresenter as the success consumer of the add-document request.
 */
package app.childdocument2;

import app.media.player.EventType;
import app.media.player.Events;
import app.media.player.MediaState;
import app.media.seek.SeekPoints;
import app.media.seek.TimeMapping;
import app.media.util.MathUtils;
import app.media.util.MediaEvents;
import rx.ValueConsumer;

import ui.KotlinIntrinsics;

// code selects the callback; target is the presenter or state it acts on
public final class CallbackDispatcher implements ValueConsumer,
        TimeMapping.Mapper, MediaEvents.Listener {
    /**
     * Only accept reads this; any value other than 0 to 3 falls to the default branch, which
     * expects an EvaluationPresenter target.
     */
    public final int code;
    public final Object target;
    /**
     * A target or p1 of the wrong type for the chosen code throws ClassCastException at the cast,
     * before any view is touched.
     */
    @Override
    public final void accept(Object p1) {
        switch (code) {
            case 0: {
                final UploadPresenter presenter0 = (UploadPresenter) target;
                final au.com.dortelio.entity.BaseEntity it0 = (au.com.dortelio.entity.BaseEntity) p1;
                final UploadView view0
                        = (UploadView) presenter0.view;
                if ((view0) != null) 
                {
                    // Passes true only when the entity's result equals "document_added"; any other
                    // result reports false.
                    view0.onDocumentAdded(
                        (KotlinIntrinsics.areEqual(
                            it0.getResult(), "document_added")));
                }
                return;
            }
            case 1: {
                final app.documents.SettingPresenter presenter1
                        = (app.documents.SettingPresenter) target;
                // The throwable is not inspected in cases 1 to 3; each only updates the view.
                final Throwable it1 = (Throwable) p1;
                final app.documents.SettingView view0
                        = (app.documents.SettingView) presenter1.view;
                if ((view0) != null) 
                {
                    view0.hideLoading();
                }
                return;
            }
            case 2: {
                final app.excursion.ExcursionDiaryPresenter
                        presenter2 = (app.excursion.ExcursionDiaryPresenter) target;
                final Throwable it2 = (Throwable) p1;
                final app.excursion.ExcursionDiaryView view1
                        = (app.excursion.ExcursionDiaryView) presenter2.view;
                if ((view1) != null) 
                {
                    view1.hideLoading();
                }
                return;
            }
            case 3: {
                final app.dismiss.TogglePresenter presenter3
                        = (app.dismiss.TogglePresenter) target;
                final Throwable it3 = (Throwable) p1;
                final app.dismiss.ToggleView view2
                        = (app.dismiss.ToggleView) presenter3.view;
                if ((view2) != null) 
                {
                    view2.onToggled(false);
                }
                return;
            }
            default: {
                final app.programdetail.EvaluationPresenter presenter4
                        = (app.programdetail.EvaluationPresenter) target;
                final au.com.dortelio.entity.BaseEntity baseEntity = (au.com.dortelio.entity.BaseEntity) p1;
                final app.programdetail.ProgramDetailView view3
                        = (app.programdetail.ProgramDetailView) presenter4.view;
                if ((view3) != null) 
                {
                    view3.hideLoading();
                }
                // presenter.view is read again after hideLoading, so the empty state is shown only
                // if a view is still attached at that point.
                final app.programdetail.ProgramDetailView view4
                        = (app.programdetail.ProgramDetailView) presenter4.view;
                if ((view4) != null) 
                {
                    if ((baseEntity) != null) 
                    {
                        KotlinIntrinsics
                            .areEqual(baseEntity.getResult(), "updated");
                    }
                    view4.showEmptyState();
                }
            }
            return;
        }
    }
    /**
     * Converts microseconds to a seek-point index as timeUs times rate divided by one million,
     * truncated, then bounded by 0 and count - 1; for example, timeUs 2,500,000 with rate 3 gives
     * 7, since 7.5 is truncated. Requires target to be SeekPoints.
     */
    @Override
    public long toPosition(long timeUs) 
    {
        return MathUtils.constrain((((timeUs) * (((SeekPoints) (target)).rate)) / (1000000L)), 0,
                (((SeekPoints) (target)).count) - (1L));
    }
    /**
     * Requires target to be a MediaState and p1 an Events.Handler, and forwards the state's
     * current value to that handler.
     */
    @Override
    public final void onEvent(Object p1) 
    {
        final MediaState mediaState = (MediaState) target;
        final Events.Handler handler = (Events.Handler) p1;
        int eventCode = EventType.EVENT_CODE;
        handler.onEvent(mediaState.value);
    }
    /**
     * Stores code and target unchecked; a mismatch surfaces only as ClassCastException when a
     * callback fires.
     */
    public CallbackDispatcher(int code, Object target) {
        super();
        this.code = code;
        this.target = target;
    }
}
