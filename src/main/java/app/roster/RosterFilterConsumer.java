/*
 * Takes a loaded roster list and shows it on the roster view, flagging whether the filter chosen
 * at construction matches the my_shift string resource.
 */
package app.roster;

import android.content.Context;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.roster.RosterActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.mvp.BasePresenter;
import rx.ValueConsumer;

public final class RosterFilterConsumer implements ValueConsumer {

    public final RosterPresenter presenter;

    public final String filter;

    public final Context context;

    public RosterFilterConsumer(RosterPresenter presenter, String filter, RosterActivity activity) {
        this.presenter = presenter;
        this.filter = filter;
        this.context = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be an ArrayList, or this cast throws ClassCastException.
        ArrayList list = (ArrayList) obj;
        BasePresenter basePresenter = this.presenter;
        String str = this.filter;
        Context context = this.context;
        RosterView view = (RosterView) basePresenter.view;
        if (view != null) {
            // Objects.equals lets a null filter compare as false instead of throwing.
            view.showRosterList(list, Objects.equals(str, context.getString(R.string.my_shift)));
        }
    }
}
