/*
 * Turns the first roster in a response into seven day rows, one per calendar day from the given
 * start date, and hands them to the roster view with the roster's leave list and comments. Each
 * row gets a date label plus shifts built by RosterPresenter.buildShifts from that day's data. Rp
 * and shift bidding entries are then routed to a row by day name, and leave entries by numeric
 * day, with a header before each day's leaves. The supplied Calendar is advanced in place and ends
 * six days after where it started. A failed call only hides the view's loading state.
 */
package app.roster;

import android.content.Context;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class RosterLoadCallback extends ApiCallback<List<RosterEntity>> {
    /**
     * Holds the start date of the first row and is changed in place: hour and minute are zeroed
     * and it steps one day per row, so a caller reusing this Calendar sees the moved date.
     */
    public final Calendar $mCalendar;
    public final RosterPresenter presenter;
    /**
     * Used only to build the header placed before each day's leaves.
     */
    public final Context $ctx;

    public RosterLoadCallback(Calendar calendar, RosterPresenter rosterPresenter, Context context) {
        this.$mCalendar = calendar;
        this.presenter = rosterPresenter;
        this.$ctx = context;
    }

    @Override
    public final void onFailure(Call<List<RosterEntity>> call, Throwable th) {
        // After the inherited failure handling, only the loading state is hidden, and no rows
        // reach the view.
        super.onFailure(call, th);
        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<List<RosterEntity>> call, Response<List<RosterEntity>> response) {
        // Labels read as the weekday abbreviation, a line break, the month abbreviation and a
        // two-digit day of month. Locale.US keeps the English names whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE \n MMM dd", Locale.US);
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so every date formatted or passed
        // to buildShifts below has hour and minute zero while the day steps forward.
        this.$mCalendar.set(11, 0);
        this.$mCalendar.set(12, 0);
        ArrayList<RosterEntity> list = new ArrayList<>();
        // Stays empty unless the roster has leaves, so the view gets an empty list rather than
        // null.
        ArrayList<UserEntity> arrayList2 = new ArrayList<>();
        // Stays empty when there is no roster or the roster has no comments.
        String str = "";
        RosterEntity rosterEntity = null;
        List<RosterEntity> list2 = response.body;
        // Only the first roster in the body is used, and any further elements are ignored. A null
        // or empty body leaves rosterEntity null.
        if (list2 != null && !list2.isEmpty()) {
            rosterEntity = list2.get(0);
            String comments = rosterEntity.getComments();
            if (comments != null) {
                str = comments;
            }
        }
        RosterPresenter rosterPresenter = this.presenter;
        // Without a roster the view still gets seven rows, each a date label with null shift data,
        // covering the start date and the six days after it.
        if (rosterEntity == null) {
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
            this.$mCalendar.add(5, 1);
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
            this.$mCalendar.add(5, 1);
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
            this.$mCalendar.add(5, 1);
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
            this.$mCalendar.add(5, 1);
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
            this.$mCalendar.add(5, 1);
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
            this.$mCalendar.add(5, 1);
            list.add(new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), null));
        } else {
            // Rows are built in a fixed order. The current calendar date pairs with getMonday(),
            // then each add(5, 1) (Calendar.DATE, one day) moves to the next weekday getter,
            // ending with getSunday() six days later. Every row also copies the roster's
            // weekStarting.
            RosterEntity mondayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getMonday(), this.$mCalendar.getTime()));
            mondayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(mondayRoster);
            this.$mCalendar.add(5, 1);
            RosterEntity tuesdayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getTuesday(), this.$mCalendar.getTime()));
            tuesdayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(tuesdayRoster);
            this.$mCalendar.add(5, 1);
            RosterEntity wednesdayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getWednesday(), this.$mCalendar.getTime()));
            wednesdayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(wednesdayRoster);
            this.$mCalendar.add(5, 1);
            RosterEntity thursdayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getThursday(), this.$mCalendar.getTime()));
            thursdayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(thursdayRoster);
            this.$mCalendar.add(5, 1);
            RosterEntity fridayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getFriday(), this.$mCalendar.getTime()));
            fridayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(fridayRoster);
            this.$mCalendar.add(5, 1);
            RosterEntity saturdayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getSaturday(), this.$mCalendar.getTime()));
            saturdayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(saturdayRoster);
            this.$mCalendar.add(5, 1);
            RosterEntity sundayRoster = new RosterEntity(simpleDateFormat.format(this.$mCalendar.getTime()), RosterPresenter.buildShifts(rosterPresenter, rosterEntity.getSunday(), this.$mCalendar.getTime()));
            sundayRoster.setWeekStarting(rosterEntity.getWeekStarting());
            list.add(sundayRoster);
            // The null and empty check guards the loop; the list is fetched again for the
            // iteration itself.
            List<RosterEntity> rp = rosterEntity.getRp();
            if (rp != null && !rp.isEmpty()) {
                for (RosterEntity rpEntry : rosterEntity.getRp()) {
                    String day = rpEntry.getDay();
                    // Lowercasing with Locale.US makes "Friday", "FRIDAY" and "friday" all reach
                    // the same case below.
                    String lowerCase = day != null ? day.toLowerCase(Locale.US) : null;
                    // Entries with a missing or unknown day go to Sunday
                    List<RosterEntity> dayRp;
                    if (lowerCase == null) {
                        dayRp = sundayRoster.getRp();
                    } else {
                        switch (lowerCase) {
                            case "saturday":
                                dayRp = saturdayRoster.getRp();
                                break;
                            case "friday":
                                dayRp = fridayRoster.getRp();
                                break;
                            case "monday":
                                dayRp = mondayRoster.getRp();
                                break;
                            case "tuesday":
                                dayRp = tuesdayRoster.getRp();
                                break;
                            case "wednesday":
                                dayRp = wednesdayRoster.getRp();
                                break;
                            case "thursday":
                                dayRp = thursdayRoster.getRp();
                                break;
                            default:
                                dayRp = sundayRoster.getRp();
                                break;
                        }
                    }
                    // An entry whose target row returns a null rp list is dropped.
                    if (dayRp != null) {
                        dayRp.add(rpEntry);
                    }
                }
            }
            // The full leave list is what the view receives alongside the rows, separate from the
            // per-day buckets built here.
            if (!rosterEntity.getLeaves().isEmpty()) {
                arrayList2 = rosterEntity.getLeaves();
                ArrayList<UserEntity> arrayList3 = new ArrayList<>();
                ArrayList<UserEntity> arrayList4 = new ArrayList<>();
                ArrayList<UserEntity> arrayList5 = new ArrayList<>();
                ArrayList<UserEntity> arrayList6 = new ArrayList<>();
                ArrayList<UserEntity> arrayList7 = new ArrayList<>();
                ArrayList<UserEntity> arrayList8 = new ArrayList<>();
                ArrayList<UserEntity> arrayList9 = new ArrayList<>();
                for (Object obj2 : rosterEntity.getLeaves()) {
                    UserEntity userEntity = (UserEntity) obj2;
                    // Every leave entry is marked checked before it is placed in a row.
                    userEntity.setChecked(true);
                    // Numeric days 1 to 6 map to the Monday to Saturday rows. Any other value,
                    // such as 0, 7 or a negative number, falls to the Sunday row.
                    switch (userEntity.getDay()) {
                        case 1:
                            arrayList3.add(userEntity);
                            break;
                        case 2:
                            arrayList4.add(userEntity);
                            break;
                        case 3:
                            arrayList5.add(userEntity);
                            break;
                        case 4:
                            arrayList6.add(userEntity);
                            break;
                        case 5:
                            arrayList7.add(userEntity);
                            break;
                        case 6:
                            arrayList8.add(userEntity);
                            break;
                        default:
                            arrayList9.add(userEntity);
                            break;
                    }
                }
                // Each non-empty bucket is appended to its row's child list as one header from
                // createHeader followed by its leaves. For leave days 2, 2 and 9, Tuesday gets a
                // header and two entries, Sunday gets a header and one entry, and the other rows
                // get nothing.
                if (!arrayList3.isEmpty()) {
                    ArrayList childList = mondayRoster.getChildList();
                    childList.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList.addAll(arrayList3);
                }
                if (!arrayList4.isEmpty()) {
                    ArrayList childList2 = tuesdayRoster.getChildList();
                    childList2.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList2.addAll(arrayList4);
                }
                if (!arrayList5.isEmpty()) {
                    ArrayList childList3 = wednesdayRoster.getChildList();
                    childList3.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList3.addAll(arrayList5);
                }
                if (!arrayList6.isEmpty()) {
                    ArrayList childList4 = thursdayRoster.getChildList();
                    childList4.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList4.addAll(arrayList6);
                }
                if (!arrayList7.isEmpty()) {
                    ArrayList childList5 = fridayRoster.getChildList();
                    childList5.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList5.addAll(arrayList7);
                }
                if (!arrayList8.isEmpty()) {
                    ArrayList childList6 = saturdayRoster.getChildList();
                    childList6.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList6.addAll(arrayList8);
                }
                if (!arrayList9.isEmpty()) {
                    ArrayList childList7 = sundayRoster.getChildList();
                    childList7.add(RosterPresenter.createHeader(rosterPresenter, this.$ctx));
                    childList7.addAll(arrayList9);
                }
            }
            // Bidding entries are matched to a row by day name with the same lowercasing and
            // switch as the rp entries above.
            List<RosterEntity> shiftBidding = rosterEntity.getShiftBidding();
            if (shiftBidding != null && !shiftBidding.isEmpty()) {
                for (RosterEntity bidEntry : rosterEntity.getShiftBidding()) {
                    String day2 = bidEntry.getDay();
                    String lowerCase2 = day2 != null ? day2.toLowerCase(Locale.US) : null;
                    // Entries with a missing or unknown day go to Sunday
                    List<RosterEntity> dayBidding;
                    if (lowerCase2 == null) {
                        dayBidding = sundayRoster.getShiftBidding();
                    } else {
                        switch (lowerCase2) {
                            case "saturday":
                                dayBidding = saturdayRoster.getShiftBidding();
                                break;
                            case "friday":
                                dayBidding = fridayRoster.getShiftBidding();
                                break;
                            case "monday":
                                dayBidding = mondayRoster.getShiftBidding();
                                break;
                            case "tuesday":
                                dayBidding = tuesdayRoster.getShiftBidding();
                                break;
                            case "wednesday":
                                dayBidding = wednesdayRoster.getShiftBidding();
                                break;
                            case "thursday":
                                dayBidding = thursdayRoster.getShiftBidding();
                                break;
                            default:
                                dayBidding = sundayRoster.getShiftBidding();
                                break;
                        }
                    }
                    // A row whose shift bidding list is null drops the entry.
                    if (dayBidding != null) {
                        dayBidding.add(bidEntry);
                    }
                }
            }
        }
        // This runs after both branches, so the view is updated even when the response held no
        // roster.
        RosterView rosterView = (RosterView) rosterPresenter.view;
        if (rosterView != null) {
            rosterView.showRosterData(list, arrayList2, str);
        }
    }
}
