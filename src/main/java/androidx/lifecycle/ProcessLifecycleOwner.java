package androidx.lifecycle;

import android.os.Handler;

public final class ProcessLifecycleOwner implements LifecycleOwner
{
    // Handler used to post the delayed pause/stop check
    public Handler G;
    public final LifecycleRegistry H;
    // Sends ON_PAUSE / ON_STOP once no activity came back in time
    public final Runnable I;
    public final ReportFragment.ActivityInitializationListener J;
    /**
     * Shared process-wide instance; all activity callbacks update this one object.
     */
    public static final ProcessLifecycleOwner K = new ProcessLifecycleOwner();
    // true once ON_PAUSE has been sent
    public boolean E;
    // number of resumed activities
    public int D;
    // number of started activities
    public int C;
    // true once ON_STOP has been sent
    public boolean F;

    public ProcessLifecycleOwner()
    {
        this.C = 0;
        this.D = 0;
        // Both start true so the first started and first resumed activity send ON_START and
        // ON_RESUME.
        this.E = true;
        this.F = true;
        this.H = new LifecycleRegistry(this);

        this.I = new Runnable()
        {
            @Override
            public void run()
            {
                // Sends ON_PAUSE only if no activity resumed during the delay, and ON_STOP only
                // once ON_PAUSE has gone out.
                if (D == 0)
                {
                    E = true;
                    H.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }

                if (C == 0 && E)
                {
                    H.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    F = true;
                }
            }
        };

        this.J = new ReportFragment.ActivityInitializationListener()
        {
            @Override
            public void onCreate()
            {
            }

            // Below API 29 the report fragment reports starts here; same count as r_2.a.
            @Override
            public void onStart()
            {
                if (++C == 1 && F)
                {
                    H.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    F = false;
                }
            }

            @Override
            public void onResume()
            {
                activityResumed();
            }
        };
    }

    public final void activityResumed()
    {
        // Only the change from zero to one resumed activity matters.
        if (++this.D == 1)
        {
            if (this.E)
            {
                this.H.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.E = false;
            }

            else
            {
                // ON_PAUSE has not gone out, so the delayed check is still queued; cancelling it
                // keeps ON_PAUSE from being sent. G must be set before this runs.
                this.G.removeCallbacks(this.I);
            }
        }
    }

    @Override
    public LifecycleRegistry getLifecycle()
    {
        return this.H;
    }
}
