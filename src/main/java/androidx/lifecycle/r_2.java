/*
 * Activity lifecycle callbacks that drive the process owner's started count C and resumed count D.
 * A pause that drops D to zero posts the owner's delayed check. A stop that drops C to zero sends
 * ON_STOP if ON_PAUSE was already sent. Starts and resumes are counted by the per-activity
 * callback a, which onActivityPreCreated registers. Below API 29 the activity's report fragment
 * gets the owner's listener instead.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public final class r_2 extends EmptyActivityLifecycleCallbacks
{
    final ProcessLifecycleOwner owner;

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState)
    {
        activity.registerActivityLifecycleCallbacks(new a(this));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // Before API 29 the per-activity post callbacks are not used, so counting goes through the
        // report fragment's listener.
        if (Build.VERSION.SDK_INT < 29)
        {
            ((ReportFragment) activity.getFragmentManager()
                    .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")).setProcessListener(this.owner.J);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        if (--this.owner.D == 0)
        {
            // An activity that resumes within 700 ms makes activityResumed remove this runnable,
            // so neither ON_PAUSE nor ON_STOP is sent.
            this.owner.G.postDelayed(this.owner.I, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // If ON_PAUSE has not gone out yet (E is false), ON_STOP is left to the posted runnable,
        // which checks C again.
        if (--this.owner.C == 0 && this.owner.E)
        {
            this.owner.H.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            this.owner.F = true;
        }
    }

    public r_2(ProcessLifecycleOwner owner)
    {
        this.owner = owner;
    }

    public static final class a extends EmptyActivityLifecycleCallbacks
    {
        final r_2 callbacks;

        public a(r_2 callbacks)
        {
            this.callbacks = callbacks;
        }

        @Override
        public void onActivityPostStarted(Activity activity)
        {
            ProcessLifecycleOwner owner = this.callbacks.owner;
            // ON_START fires only when C moves from 0 to 1 while F marks the process as stopped,
            // so further activities starting do not repeat it.
            if (++owner.C == 1 && owner.F)
            {
                owner.H.handleLifecycleEvent(Lifecycle.Event.ON_START);
                owner.F = false;
            }
        }

        @Override
        public void onActivityPostResumed(Activity activity)
        {
            this.callbacks.owner.activityResumed();
        }
    }

}
