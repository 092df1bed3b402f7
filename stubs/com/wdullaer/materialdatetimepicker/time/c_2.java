package com.wdullaer.materialdatetimepicker.time;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for materialdatetimepicker's {@link TimePickerDialog} under its renamed name, with the
 * two members the app's click dispatcher calls: {@code u4} is setCurrentItemShowing (private in
 * the served library, so reached by reflection) and {@code z4} is tryVibrate.
 */
public class c_2 extends TimePickerDialog {

    /** Shows the hours (0), minutes (1) or seconds (2) of the picker. */
    public void u4(int index, boolean animateCircle, boolean delayLabelAnimate, boolean announce) {
        try {
            Method method = TimePickerDialog.class.getDeclaredMethod("setCurrentItemShowing",
                    int.class, boolean.class, boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, index, animateCircle, delayLabelAnimate, announce);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public void z4() {
        tryVibrate();
    }
}
