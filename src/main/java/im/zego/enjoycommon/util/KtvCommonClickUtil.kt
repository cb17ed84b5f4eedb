/*
 * Plays a press effect on a view by running two separate animators that shrink its horizontal and
 * vertical scale to 0.8 and back over 500 ms; a null view is ignored.
 */
package im.zego.enjoycommon.util

import android.animation.ObjectAnimator
import android.view.View

object KtvCommonClickUtil {
    fun startClickAnimation(view: View?){
        view?.run {
            val translationX = ObjectAnimator.ofFloat(view,"scaleX",1f, 0.8f, 1f)
            val translationY = ObjectAnimator.ofFloat(view,"scaleY",1f, 0.8f, 1f)
            translationX.duration = 500
            translationY.duration = 500
            translationX.start()
            translationY.start()
        }

    }
}
