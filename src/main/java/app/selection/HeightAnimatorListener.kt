/*
 * Animates a view's height by applying each integer animator value as its layout height.
 */
package app.selection

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class HeightAnimatorListener(
    val view: View,
    val layoutParams: ViewGroup.LayoutParams,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Needs an Int-valued animator and a ViewGroup view, or these casts throw.
        val value = valueAnimator.animatedValue as Int
        layoutParams.height = value
        (view as ViewGroup).layoutParams = layoutParams
    }
}
