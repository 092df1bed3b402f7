/*
 * Ends the given transition when an animator finishes, then detaches this listener from that
 * animator so that a later end of the same animator does not end the transition again.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;
import androidx.transition.TransitionAccess;

public final class TransitionEndListener extends AnimatorListenerAdapter
{
    public final Transition transition;

    public TransitionEndListener(final Transition transition) {
        this.transition = transition;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        TransitionAccess.end(this.transition);
        animator.removeListener((Animator.AnimatorListener)this);
    }
}
