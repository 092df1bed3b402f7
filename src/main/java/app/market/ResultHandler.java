/*
 * Shared callback whose accept switches on kind and casts target and the value to the types that
 * branch expects. Kind 0 shows the first market item of a list result. Kind 1 handles an ISBN
 * lookup error by reporting a null book and then hiding loading. Kind 2 shows a fixed error
 * message on a program detail screen. Any other kind reports whether an added diary was saved.
 * Each instance's kind and target must match.
 */
package app.market;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.isbn.IsbnLookupPresenter;
import app.isbn.IsbnLookupView;
import app.mvp.BaseView;
import app.dalvelix.AddDalveLixPresenter;
import app.dalvelix.AddDalveLixView;

public class ResultHandler implements vl.e_2 {

    public final int kind;

    public final Object target;

    public ResultHandler(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {

        switch (kind) {
            case 0 /*0*/:
                // MarketPresenter
                MarketPresenter presenter_1 = (MarketPresenter) target;
                List<MarketEntity> result = (List<MarketEntity>) o;
                // An empty list leaves the view as it was; for a list of three items, only the
                // item at index 0 is shown.
                if (!result.isEmpty()) {
                    MarketCommentView marketCommentView = (MarketCommentView) presenter_1.view;
                    if(marketCommentView != null){
                        marketCommentView.showMarket((MarketEntity)result.get(0));
                    }
                }
                return;
            case 1 /*1*/:
                // IsbnLookupPresenter
                IsbnLookupPresenter presenter = (IsbnLookupPresenter)target;
                Throwable throwable = (Throwable) o;
                IsbnLookupView isbnLookupView = (IsbnLookupView) presenter.view;
                if(isbnLookupView != null){
                    // A null book is how the view learns the lookup failed; loading is hidden
                    // afterwards whether or not it was set.
                    isbnLookupView.onBookLoaded(null);
                }
                BaseView baseView = (IsbnLookupView) presenter.view;
                if(baseView != null){
                    baseView.hideLoading();
                }
                return;
            case 2 /*2*/:
                ProgramDetailActivity programDetailActivity = (ProgramDetailActivity) target;
                Throwable throwable_1 = (Throwable)o;
                int defaultCode = ProgramDetailActivity.DEFAULT_CODE;
                // The error's own text is ignored, and the same string resource is shown for every
                // failure.
                programDetailActivity.showMessageRes(R.string.err_event_cant_response);
                return;
            default:
                AddDalveLixPresenter dalveLixPresenter = (AddDalveLixPresenter)target;
                BaseEntity baseEntity = (BaseEntity) o;
                AddDalveLixView dalveLixView = (AddDalveLixView) dalveLixPresenter.view;
                if (dalveLixView != null) {
                    // Reports success only when the result equals "dalvelix_added"; the view is
                    // skipped while detached.
                    dalveLixView.onDiarySaved(Intrinsics.areEqual(baseEntity.getResult(), "dalvelix_added"));
                    return;
                }
                return;
        }
    }
}
