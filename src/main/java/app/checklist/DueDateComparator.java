/*
 * Compares two checklist entities by their due strings, using the SimpleDateFormat given at
 * construction; the same format object is used for every comparison. Because the class implements
 * the raw Comparator, both arguments are cast to ChecklistEntity before the try block, so any
 * other type throws ClassCastException. A null due string, a null parse result or any parse error
 * makes the method return 0.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public final class DueDateComparator implements Comparator {
    public final SimpleDateFormat dateFormat;
    public DueDateComparator(SimpleDateFormat dfm){ dateFormat = dfm; }
    @Override
    public final int compare(final Object o,final Object o1){
        ChecklistEntity outcome1 = (ChecklistEntity) o, outcome2 = (ChecklistEntity) o1;
        int initialIndex = ChecklistFragment2.INITIAL_INDEX, result = 0;
        DateFormat dfm = dateFormat;
        // later due dates sort first; unparsable dates compare as equal
        try {
            // o1's due is read second; a failure on either side leaves result at 0.
            String newDue = Objects.requireNonNull(outcome2.getDue());
            Date d2 = dfm.parse(newDue);
            Objects.requireNonNull(d2);
            newDue = outcome1.getDue();
            Objects.requireNonNull(newDue);
            Date d1 = dfm.parse(newDue);
            Objects.requireNonNull(d1);
            long outcome2Time = d2.getTime(), outcome1Time = d1.getTime();
            // For example, if o1 is due at time 2000 and o2 at 1000, 1000 < 2000 gives -1 and o1
            // is placed before o2; swapping them gives 1, and equal times give 0.
            if (outcome2Time < outcome1Time)
                result = -1;
            else if (outcome2Time != outcome1Time)
                result = 1;
        } catch (Exception ignore) { return result; }
        return result;
        }
    }
