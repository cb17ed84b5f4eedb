package lib.feature.echo.api.common.anim

import android.view.animation.Animation

/** An animation listener that does nothing until a subclass overrides the steps it wants. */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
