/*
 * Builds the flat row list for the program detail screen from the activity's mProgram. For a
 * program whose type passes the "Standard Block" check, the list is just the Monday items under
 * the experience_activities heading. Every other program, including one with no type, gets Monday
 * through Friday in order: each day's items go with that day's name to activity.addGroupHeaders,
 * and the result is appended. Each read of mProgram is null-checked, so a null program ends the
 * call with an exception before any list is returned.
 */
package app.programdetail;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProgramListCallable implements Callable {
    public final ProgramDetailActivity activity;

    public ProgramListCallable(ProgramDetailActivity programDetailActivity) {
        this.activity = programDetailActivity;
    }

    @Override
    public final Object call() {
        int n2 = ProgramDetailActivity.DEFAULT_CODE;
        xm.i_2.f(this.activity, "this$0");
        // A fresh list is made on every call. Each addGroupHeaders result is copied in with
        // addAll, so that collection itself is never returned.
        ArrayList arrayList = new ArrayList();
        ProgramEntity programEntity = this.activity.mProgram;
        if (programEntity == null) {
            xm.i_2.l("mProgram");
            throw null;
        }

        // A null programType skips the Standard Block check and falls through to the weekday
        // layout.
        if (programEntity.getProgramType() != null) {
            programEntity = this.activity.mProgram;
            if (programEntity == null) {
                xm.i_2.l("mProgram");
                throw null;
            }

            if (xm.i_2.a(programEntity.getProgramType(), "Standard Block")) {
                final ProgramEntity program = this.activity.mProgram;
                if (program == null) {
                    xm.i_2.l("mProgram");
                    throw null;
                }

                // Standard Block programs only read getMonday; the Tuesday to Friday lists are not
                // read even if they hold items.
                final List<ProgramEntity.Program> monday = program.getMonday();
                final ProgramDetailActivity activity = this.activity;
                final int experience_activities = R.string.experience_activities;
                // addGroupHeaders returns Object, so the result is cast to Collection, and
                // anything else fails with a ClassCastException.
                final Object addGroupHeaders = activity.addGroupHeaders(experience_activities, monday);
                arrayList.addAll((Collection) addGroupHeaders);
                return arrayList;
            }
        }
        programEntity = this.activity.mProgram;
        if (programEntity == null) {
            xm.i_2.l("mProgram");
            throw null;
        }

        // Example: a weekday program yields the Monday block, then Tuesday, Wednesday, Thursday
        // and Friday, each made by addGroupHeaders with its R.string day name.
        List<ProgramEntity.Program> monday2 = programEntity.getMonday();
        ProgramDetailActivity programDetailActivity = this.activity;
        int n3 = R.string.monday;
        Object object = programDetailActivity.addGroupHeaders(n3, monday2);
        arrayList.addAll((Collection) object);
        // mProgram is read again before each day rather than kept, so the same null check runs
        // five times on this path.
        programEntity = this.activity.mProgram;
        if (programEntity == null) {
            xm.i_2.l("mProgram");
            throw null;
        }

        List<ProgramEntity.Program> tuesday = programEntity.getTuesday();
        ProgramDetailActivity programDetailActivity2 = this.activity;
        int n4 = R.string.tuesday;
        object = programDetailActivity2.addGroupHeaders(n4, tuesday);
        arrayList.addAll((Collection) object);
        programEntity = this.activity.mProgram;
        if (programEntity == null) {
            xm.i_2.l("mProgram");
            throw null;
        }

        List<ProgramEntity.Program> wednesday = programEntity.getWednesday();
        ProgramDetailActivity programDetailActivity3 = this.activity;
        int n5 = R.string.wednesday;
        object = programDetailActivity3.addGroupHeaders(n5, wednesday);
        arrayList.addAll((Collection) object);
        programEntity = this.activity.mProgram;
        if (programEntity == null) {
            xm.i_2.l("mProgram");
            throw null;
        }

        List<ProgramEntity.Program> thursday = programEntity.getThursday();
        ProgramDetailActivity programDetailActivity4 = this.activity;
        int n6 = R.string.thursday;
        object = programDetailActivity4.addGroupHeaders(n6, thursday);
        arrayList.addAll((Collection) object);
        programEntity = this.activity.mProgram;
        if (programEntity == null) {
            xm.i_2.l("mProgram");
            throw null;
        }

        List<ProgramEntity.Program> friday = programEntity.getFriday();
        ProgramDetailActivity programDetailActivity5 = this.activity;
        int n7 = R.string.friday;
        object = programDetailActivity5.addGroupHeaders(n7, friday);
        arrayList.addAll((Collection) object);
        return arrayList;
    }
}
