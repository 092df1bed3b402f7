package app.loading

import android.animation.ValueAnimator

import au.com.dortelio.ui.view.catloadinglibrary.EyelidView

/**
 * Moves the eyelid to each animated value and asks for a redraw.
 */
class EyelidUpdateListener(private val eyelidView: EyelidView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            // The animator is expected to produce Float values; any other type throws a
            // ClassCastException, which this handler does not catch.
            eyelidView.progress = (animation.animatedValue as Float)
            eyelidView.invalidate()
        } catch (e: OutOfMemoryError) {
            // the frame is skipped when there is no memory to redraw
        }
    }
}
