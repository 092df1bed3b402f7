/*
 * Keeps a transition's current-animator list in step with each animator's lifecycle. Start adds
 * the animator to that list. End removes it both from the given running-animator map and from the
 * transition's list, so neither collection still holds an animator that has ended.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;
import androidx.transition.TransitionAccess;

public final class RunningAnimatorListener extends AnimatorListenerAdapter
{
    public final Transition transition;

    public final y.b_2 runningAnimators;

    public RunningAnimatorListener(final Transition transition, final y.b_2 runningAnimators) {
        this.transition = transition;
        this.runningAnimators = runningAnimators;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.runningAnimators.remove(animator);
        TransitionAccess.currentAnimators(this.transition).remove(animator);
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        TransitionAccess.currentAnimators(this.transition).add(animator);
    }
}
