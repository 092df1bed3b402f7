/*
 * Turns a flat list of attendance report rows into one entry per child, gives each entry a status
 * and sends the entries, with an open sign-in count, to the presenter's view. The count is taken
 * over every row first. Grouping, status assignment and ordering happen only when a view is
 * attached. Grouping changes the incoming ReportEntity objects: the first row seen for a child
 * becomes that child's entry and collects an AttendanceEntity for each matching row.
 */
package app.attendance2;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;
import nm.f_2;
import nm.i_2;
import vl.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GroupAttendanceConsumer implements e_2
{
    public final AttendancePresenter presenter;
    /**
     * When true, rows whose pending flag is not Boolean.TRUE are left out of grouping, though they
     * still count toward the open sign-in total.
     */
    public final boolean pendingOnly;
    public final boolean viewFlag;
    
    public GroupAttendanceConsumer(final AttendancePresenter presenter, final boolean pendingOnly, final boolean viewFlag) {
        this.presenter = presenter;
        this.pendingOnly = pendingOnly;
        this.viewFlag = viewFlag;
    }
    
    @Override
    public final void accept(final Object o) {
        final List list = (List)o;
        final AttendancePresenter presenter = this.presenter;
        final Iterator iterator = ((Iterable<Object>)list).iterator();
        // children that are signed in but not yet signed out
        int n = 0;
        // The count is per row and ignores pendingOnly, so a child with two open rows adds 2, and
        // rows filtered out later are still counted.
        while (iterator.hasNext()) {
            final ReportEntity reportEntity = (ReportEntity)iterator.next();
            if (reportEntity.isAttending()) {
                final String signInParentId = reportEntity.getSignInParentId();
                if (signInParentId != null && signInParentId.length() != 0) {
                    final String signOutParentId = reportEntity.getSignOutParentId();
                    if (signOutParentId == null || signOutParentId.length() == 0) {
                        ++n;
                    }
                }
            }
        }
        final AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            // one entry per child, holding all of its attendances
            final List<ReportEntity> list2 = new ArrayList<ReportEntity>();
            for (final Object next2 : list) {
                // A row is skipped only when pendingOnly is set and the row's pending is not
                // Boolean.TRUE. A null pending counts as not pending.
                if (this.pendingOnly && (!this.pendingOnly || !Objects.equals(((ReportEntity)next2).getPending(), Boolean.TRUE))) {
                    continue;
                }
                final List<ReportEntity> list3 = list2;
                final Iterator iterator3 = list3.iterator();
                // Linear search for the first existing entry with an equal child id, using
                // Objects.equals, so two null ids match. n3 ends as that index or -1.
                int n3 = 0;
                while (true) {
                    if (!iterator3.hasNext()) {
                        n3 = -1;
                        break;
                    }
                    if (Objects.equals(((ReportEntity)iterator3.next()).getChildId(), ((ReportEntity)next2).getChildId())) {
                        break;
                    }
                    ++n3;
                }
                // The row's sign-in and sign-out parent fields fill the attendance. The two extra
                // string slots are always passed as empty strings here.
                final AttendanceEntity attendanceEntity = new AttendanceEntity(((ReportEntity)next2).isAttending(), ((ReportEntity)next2).getSignInParent(), ((ReportEntity)next2).getSignInParentId(), ((ReportEntity)next2).getSignIn(), "", ((ReportEntity)next2).getSignOutParent(), ((ReportEntity)next2).getSignOutParentId(), ((ReportEntity)next2).getSignOut(), "");
                if (n3 >= 0) {
                    // A pending row marks the whole child entry pending, even if the child's first
                    // row was not pending.
                    if (Objects.equals(((ReportEntity)next2).getPending(), Boolean.TRUE)) {
                        list3.get(n3).setPending(Boolean.TRUE);
                    }
                    final ArrayList<AttendanceEntity> attendances = list3.get(n3).getAttendances();
                    attendances.add(attendanceEntity);
                    final ArrayList<AttendanceEntity> attendances2 = list3.get(n3).getAttendances();
                    // The list is re-sorted after every insertion with SortingComparator kind 0,
                    // which puts attendances with a sign-in person first and then orders by
                    // sign-in time.
                    f_2.p(attendances2, new SortingComparator(0));
                }
                else {
                    ((ReportEntity)next2).setAttendances(new ArrayList<AttendanceEntity>());
                    final ArrayList<AttendanceEntity> attendances3 = ((ReportEntity)next2).getAttendances();
                    attendances3.add(attendanceEntity);
                    list2.add((ReportEntity)next2);
                }
            }
            // status: 3 absent, 2 all signed out, 1 still signed in, 0 otherwise
            for (final Object next3 : list2) {
                final ReportEntity reportEntity2 = (ReportEntity)next3;
                // Only the entry's first row decides absence. isAttending on later rows of the
                // same child does not affect status.
                if (!reportEntity2.isAttending()) {
                    reportEntity2.setStatus(3);
                }
                else {
                    final ArrayList<AttendanceEntity> attendances4 = reportEntity2.getAttendances();
                    int n6;
                    if (attendances4.isEmpty()) {
                        n6 = 0;
                    }
                    else {
                        final Iterator<AttendanceEntity> iterator6 = attendances4.iterator();
                        n6 = 0;
                        while (iterator6.hasNext()) {
                            final AttendanceEntity attendanceEntity2 = iterator6.next();
                            final String signInPersonId = attendanceEntity2.getSignInPersonId();
                            boolean b4 = false;
                            if (signInPersonId != null && signInPersonId.length() != 0) {
                                final String signOutPersonId = attendanceEntity2.getSignOutPersonId();
                                b4 = signOutPersonId != null && signOutPersonId.length() != 0;
                            }
                            // Counts complete attendances, where both person ids are non-empty.
                            // The ArithmeticException fires only if the count wraps past
                            // Integer.MAX_VALUE.
                            if (b4 && ++n6 < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    // Example: three attendances, two complete and one signed in only, give n6 =
                    // 2, not 3. The open count then runs, and n7 = 1 gives status 1. One complete
                    // attendance plus one with no sign-in gives n7 = 0 and status 0.
                    if (n6 != reportEntity2.getAttendances().size()) {
                        final ArrayList<AttendanceEntity> attendances5 = reportEntity2.getAttendances();
                        int n7;
                        if (attendances5.isEmpty()) {
                            n7 = 0;
                        }
                        else {
                            final Iterator<AttendanceEntity> iterator8 = attendances5.iterator();
                            n7 = 0;
                            while (iterator8.hasNext()) {
                                final AttendanceEntity attendanceEntity3 = iterator8.next();
                                final String signInPersonId2 = attendanceEntity3.getSignInPersonId();
                                boolean b6 = false;
                                if (signInPersonId2 != null && signInPersonId2.length() != 0) {
                                    final String signOutPersonId2 = attendanceEntity3.getSignOutPersonId();
                                    b6 = signOutPersonId2 == null || signOutPersonId2.length() == 0;
                                }
                                if (b6 && ++n7 < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        if (n7 > 0) {
                            reportEntity2.setStatus(1);
                            continue;
                        }
                        reportEntity2.setStatus(0);
                        continue;
                    }
                    // Every attendance is complete. Each entry holds at least one attendance, so
                    // an empty list never leads here.
                    reportEntity2.setStatus(2);
                }
            }
            // list2 goes to i_2.x with a StatusComparator, which compares entries by status. That
            // result passes through i_2.A before reaching the view with the count n and viewFlag.
            attendanceView.showGroupedAttendance(n, i_2.A((Iterable)i_2.x(list2, new StatusComparator<Object>())), this.viewFlag);
        }
    }
}
