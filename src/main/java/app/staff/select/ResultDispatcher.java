/*
 * Routes a request result to one of six presenters, chosen by the type given at construction.
 * Types 0 to 4 each cast the presenter and result to fixed types, and any other value means a
 * RoomListPresenter. Each branch hides loading on the presenter's view, checking the view for null
 * on every read. Mismatched types throw ClassCastException.
 */
package app.staff.select;

import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import app.listing.LibraryPresenter;
import app.listing.ListingView;
import app.loading2.LoadingPresenter;
import app.loading2.LoadingView;
import app.mvp.BasePresenter;
import app.report.RoomListPresenter;
import app.report.RoomListView;
import callbacks.StaffPresenter;
import callbacks.StaffView;
import meetings.StaffMeetingView;
import meetings.StaffMeetingViewModel;
import prefs.AppPrefs;
import io.reactivex.functions.Consumer;
import text.KotlinStringReplacer;
import ui.KotlinIntrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Handles request results for several presenters; {@code type} selects which one. */
public final class ResultDispatcher implements Consumer {

	public final int type;
	public final BasePresenter presenter;

	public ResultDispatcher(BasePresenter presenter, int type) {
		this.type = type;
		this.presenter = presenter;
	}

	@Override
	public void accept(Object result) {
		switch (this.type) {
			case 0: {
				StaffSelectPresenter basePresenter = (StaffSelectPresenter) this.presenter;
				// Type 0 gets a Throwable and only hides loading.
				Throwable th = (Throwable) result;
				StaffSelectView view = (StaffSelectView) basePresenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}

			case 1: {
				StaffPresenter basePresenter2 = (StaffPresenter) this.presenter;
				List list = (List) result;
				Collection collection = (Collection) list;
				boolean z = false;
				// Only the first user of a non-empty list goes to onUserLoaded. Loading is hidden
				// for empty and null lists too.
				if (collection == null || collection.isEmpty()) {
					z = true;
				}
				if (!z) {
					StaffView view2 = (StaffView) basePresenter2.view;
					if (view2 != null) {
						view2.onUserLoaded((UserEntity) list.get(0));
					}
				}
				StaffView view3 = (StaffView) basePresenter2.view;
				if (view3 != null) {
					view3.hideLoading();
				}
				return;
			}

			case 2: {
				LoadingPresenter basePresenter3 = (LoadingPresenter) this.presenter;
				BaseEntity baseEntity = (BaseEntity) result;
				LoadingView view4 = (LoadingView) basePresenter3.view;
				if (view4 != null) {
					view4.hideLoading();
				}
				LoadingView view5 = (LoadingView) basePresenter3.view;
				if (view5 != null) {
					// Loading is hidden first and then set from the result. It is true only when
					// getResult() equals "invite_sent", and false for any other result, including
					// null.
					view5.setLoading(KotlinIntrinsics.areEqual(baseEntity.getResult(), "invite_sent"));
				}
				return;
			}

			case 3: {
				LibraryPresenter basePresenter4 = (LibraryPresenter) this.presenter;
				List list2 = (List) result;
				Collection collection2 = (Collection) list2;
				if (collection2 != null && !collection2.isEmpty()) {
					// Parents, or users without a stored type, do not get the "Staff Only" entry.
					Iterator it = list2.iterator();
					// i holds the index of the element just read from the iterator, because i2 is
					// assigned to i only after the check. With ["News", "Staff Only", "Events"],
					// index 1 is removed.
					int i = 0;
					while (it.hasNext()) {
						int i2 = i + 1;
						if (KotlinIntrinsics.areEqual((String) it.next(), "Staff Only")) {
							SharedPreferences preferences = AppPrefs.preferences;
							// A null preferences object gives a null string, which becomes empty
							// below, so the entry is removed.
							String s = preferences != null ? preferences.getString("pref_user_type", "") : null;
							if (s == null) {
								s = "";
							}
							if (s.length() == 0 || KotlinStringReplacer.equals(s, "parent", true)) {
								// At most one "Staff Only" entry is removed, and the loop stops at
								// once so the iterator is not advanced over the changed list.
								TypeIntrinsics.asMutableList(list2).remove(i);
								break;
							}
						}
						i = i2;
					}
				}
				ListingView listingView = (ListingView) basePresenter4.view;
				if (listingView != null) {
					// Categories are shown even when the list is null or empty, and loading is
					// then hidden.
					listingView.showCategories(list2);
				}
				ListingView listingView2 = (ListingView) basePresenter4.view;
				if (listingView2 != null) {
					listingView2.hideLoading();
				}
				return;
			}

			case 4: {
				StaffMeetingViewModel basePresenter5 = (StaffMeetingViewModel) this.presenter;
				List list3 = (List) result;
				StaffMeetingView view6 = (StaffMeetingView) basePresenter5.view;
				if (view6 != null) {
					view6.showMeetings(list3);
				}
				StaffMeetingView view7 = (StaffMeetingView) basePresenter5.view;
				if (view7 != null) {
					view7.hideLoading();
				}
				return;
			}

			default: {
				RoomListPresenter basePresenter6 = (RoomListPresenter) this.presenter;
				// Every type other than 0 to 4 lands here and only hides loading.
				Throwable th2 = (Throwable) result;
				RoomListView view8 = (RoomListView) basePresenter6.view;
				if (view8 != null) {
					view8.hideLoading();
				}
				return;
			}
		}
	}
}
