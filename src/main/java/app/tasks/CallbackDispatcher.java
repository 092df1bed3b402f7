/*
 * Routes RxJava consumer emissions, media controller callbacks, bundle restoration and watcher
 * notifications to one target object that is fixed at construction. The int id picks which branch
 * of accept runs, and so which type target must be, because each branch casts it. The invoke and
 * restore methods ignore the id and treat target as a Store or a Holder. Most accept branches read
 * the target presenter's view, which may be null, and update it only when it is present.
 */
package app.tasks;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.NewsChild;
import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.roster.RosterView;
import app.roster.RosterPresenter;
import app.sellitem.SellItemPresenter;
import app.sellitem.SellItemView;
import app.calvelix.CalveLixView;
import app.calvelix.CalveLixPresenter;
import calvotor.CalvoTorView;
import calvotor.CalvoTorPresenter;
import app.resources2.ViewIds;

import bundles.BundleReceiver;
import io.reactivex.functions.Consumer;
import handlers.ValueHandler;
import kotlin.Unit;
import registry.Store;
import registry.StoreTracker;
import registry.Watcher;
import saving.Holder;

import ui.KotlinIntrinsics;

import text.KotlinStringReplacer;

import media.Controller;

public final class CallbackDispatcher implements Consumer, Controller.Callback, BundleReceiver, Watcher.Callback {
    /**
     * Selects the branch in accept: values 1 to 5 have their own cases, and any other value falls
     * to the default branch that formats a CalveLix list.
     */
    public final int id;

    /**
     * Object that the selected branch casts and acts on; if its runtime type doesn't match what
     * the id's branch expects, the cast throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) throws ParseException {
        final int id = this.id;
        final Object target = this.target;
        switch (id) {
            case 1: {
                final SellItemPresenter sellItemPresenter = (SellItemPresenter) target;
                final BaseEntity baseEntity = (BaseEntity) o;
                KotlinIntrinsics.checkNotNullParameter(sellItemPresenter, "this$0");
                final SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
                if (sellItemView != null) {
                    // Enables the button only when the result string equals "recorded"; the second
                    // argument is always false here.
                    sellItemView.setButtonState(KotlinIntrinsics.areEqual(baseEntity.getResult(), "recorded"), false);
                }
                return;
            }
            case 2: {
                final LearningOutcomeActivity learningOutcomeActivity = (LearningOutcomeActivity) target;
                final List list2 = (List) o;
                KotlinIntrinsics.checkNotNullParameter(learningOutcomeActivity, "this$0");
                final int defaultIndex = LearningOutcomeActivity.DEFAULT_INDEX;
                // Replaces the adapter contents with the emitted list, passing false as the second
                // flag.
                learningOutcomeActivity.updateRecyclerAdapter(list2, false);
                return;
            }
            case 3: {
                final CalvoTorPresenter calvoTorPresenter = (CalvoTorPresenter) target;
                final Throwable t = (Throwable) o;
                KotlinIntrinsics.checkNotNullParameter(calvoTorPresenter, "this$0");
                final CalvoTorView calvoTorView = (CalvoTorView) calvoTorPresenter.view;
                if (calvoTorView != null) {
                    // An error emission clears the user list by showing null rather than reporting
                    // the throwable.
                    calvoTorView.showUsers(null);
                }
                return;
            }
            case 4: {
                final RosterPresenter rosterPresenter = (RosterPresenter) target;
                final String s2 = (String) o;
                KotlinIntrinsics.checkNotNullParameter(rosterPresenter, "this$0");
                final RosterView rosterView = (RosterView) rosterPresenter.view;
                if (rosterView != null) {
                    // Checks that the emitted message is non-null before it reaches the view.
                    KotlinIntrinsics.checkNotNullExpressionValue(s2, "it");
                    rosterView.showError(s2);
                }
                return;
            }
            case 5: {
                final AddDalveLixActivity addDalveLixActivity = (AddDalveLixActivity) target;
                final Unit unitObject = (Unit) o;
                final int default_INDEX = AddDalveLixActivity.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(addDalveLixActivity, "this$0");
                // getDimension returns pixels as a float, and the cast truncates it.
                final int n2 = (int) addDalveLixActivity.getResources().getDimension(R.dimen.item_refection_member);
                final int staff_diary_add_rv_staff = ViewIds.staff_diary_add_rv_staff;
                // The column count is the list's current width divided by the item width; for
                // example, 1080 px / 200 px gives 5 columns after integer division.
                final int n3 = ((RecyclerView) addDalveLixActivity.findCachedView(staff_diary_add_rv_staff)).getWidth() / n2;
                final GridLayoutManagerWrapper gridLayoutManagerWrapper = new GridLayoutManagerWrapper(n3);
                ((RecyclerView) addDalveLixActivity.findCachedView(staff_diary_add_rv_staff)).setLayoutManager(gridLayoutManagerWrapper);
                ((RecyclerView) addDalveLixActivity.findCachedView(staff_diary_add_rv_staff)).setAdapter(addDalveLixActivity.staffAdapter);
                ((RecyclerView) addDalveLixActivity.findCachedView(staff_diary_add_rv_staff)).setVisibility(View.GONE);
                return;
            }
            default: {
                final CalveLixPresenter calveLixPresenter = (CalveLixPresenter) target;
                final List list = (List) o;
                KotlinIntrinsics.checkNotNullParameter(calveLixPresenter, "this$0");
                // n acts as an empty flag, 1 for a null or empty list and 0 otherwise, so the
                // formatting loop runs only when there are items.
                int n = 1;
                if (list != null && !list.isEmpty()) {
                    n = 0;
                }
                if (n == 0) {
                    final JsonParser jsonParser = new JsonParser();
                    // Uses a fixed US locale so the parse doesn't depend on the device locale; a
                    // date that doesn't match this pattern throws ParseException out of accept and
                    // stops the rest of the list.
                    final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    for (final CalveLixEntity calveLixEntity : (List<CalveLixEntity>) list) {
                        // Rewrites the date in place to a month-abbreviation, day, year form, so
                        // running this over an already formatted entity would throw
                        // ParseException.
                        calveLixEntity.setDate(android.text.format.DateFormat.format("MMM dd, yyyy",
                                simpleDateFormat.parse(calveLixEntity.getDate())).toString());
                        // Replaces one host name in the link with another.
                        calveLixEntity.setLink(KotlinStringReplacer.replace(calveLixEntity.getLink(), "sector.thrivex.io", "thesector.com.au"));
                        final NewsChild acf = calveLixEntity.getAcf();
                        String featuredImage;
                        if (acf != null) {
                            featuredImage = acf.getFeaturedImage();
                        }
                        else {
                            featuredImage = null;
                        }
                        // Only a non-empty featured image string is parsed as JSON; entities
                        // without one keep their current image URL.
                        if (!(featuredImage == null || featuredImage.length() == 0)) {
                            final JsonElement jsonElement = jsonParser.parse(featuredImage);
                            // A JSON value that isn't an object, such as a plain string or an
                            // array, skips the image step for this entity.
                            final JsonObject jsonObject = jsonElement.isJsonObject() ? jsonElement.getAsJsonObject() : null;
                            if (jsonObject == null) {
                                continue;
                            }
                            // Reads data.url from the object; a missing data or url key throws
                            // rather than being skipped.
                            final String asString = jsonObject.getAsJsonObject("data").get("url").getAsString();
                            calveLixEntity.getAcf().setImageUrl(asString);
                        }
                    }
                }
                // Loading is hidden and the list is shown even when it was null or empty, so the
                // view receives those cases as well.
                final CalveLixView calveLixView = (CalveLixView) calveLixPresenter.view;
                if (calveLixView != null) {
                    calveLixView.hideLoading();
                }
                final CalveLixView calveLixView2 = (CalveLixView) calveLixPresenter.view;
                if (calveLixView2 != null) {
                    calveLixView2.showCalveLix(list);
                }
                return;
            }
        }
    }

    @Override
    public final void invoke(final Object o, final Store.Value value) {
        // Ignores id, because target is treated as a Store here.
        final Store store = (Store) this.target;
        final ValueHandler valueHandler = (ValueHandler) o;
        final HashMap<Integer, HashSet<Integer>> groups = Store.groups;
        store.getClass();
        // The store is registered with the shared tracker before the handler sees the value.
        StoreTracker.shared.track(store);
        valueHandler.handle(value);
    }

    /**
     * Forwards saved-state restoration to the receiver held by the Holder target.
     */
    @Override
    public final void restore(final Bundle bundle) {
        ((Holder) this.target).receiver.restore(bundle);
    }
}
