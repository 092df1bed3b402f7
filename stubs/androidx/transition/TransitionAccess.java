package androidx.transition;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * Not a stand-in: a door into androidx.transition.Transition (transition 1.4.1) for the app's
 * copies of its own animator listeners (app.transition.RunningAnimatorListener and
 * TransitionEndListener). It sits in Transition's package to reach the package-private list of
 * running animators and the protected end().
 */
public final class TransitionAccess {
    private TransitionAccess() {
    }

    /** The transition's animators that have started and not yet ended. */
    public static ArrayList<Animator> currentAnimators(Transition transition) {
        return transition.mCurrentAnimators;
    }

    /** Ends the transition once its last animator has ended, as Transition.end() does. */
    public static void end(Transition transition) {
        transition.end();
    }
}
