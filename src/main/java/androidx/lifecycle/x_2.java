/*
 * Static helpers for wrapping a channel with a code, checking an int for non-zero, and scaling
 * with an offset. As a listener, invoke calls onUpdate on the given Task.
 */
package androidx.lifecycle;

import com.google.android.gms.internal.ads.do0;
import com.google.android.gms.internal.ads.ge2;
import com.google.android.gms.internal.ads.ie2;
import com.google.android.gms.internal.ads.yd2;

import media.PlaybackState;

import tasks.Task;

import adapter.StringFormatter;

import util.Listeners;

public final class x_2 implements Listeners.ResultListener
{
    public static ie2 createWrapper(ge2 channel, int code)
    {
        return yd2.c(new do0(channel, code));
    }

    public static void checkNotNull(int value, String name)
    {
        // A zero value is reported as null.
        if (value == 0)
        {
            throw new NullPointerException(StringFormatter.concat(name, " must not be null"));
        }
    }

    @Override
    public void invoke(Object listener)
    {
        ((Task) listener).onUpdate();
    }

    public x_2(Task.Details details, PlaybackState.Change change)
    {
    }

    public static int scaleAndOffset(int command, int numerator, int denominator, int baseRate)
    {
       // Multiplies before dividing, and the division truncates. Example: 10, 3, 4, 5 gives
       // 10*3=30, 30/4=7, 7+5=12. A zero denominator throws ArithmeticException.
       return (command * numerator / denominator) + baseRate;
    }
}
