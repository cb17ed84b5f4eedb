/*
 * Base for gift effects that adds a fixed duration constant, a reusable stop task and a drawable
 * lookup.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

abstract class GiftBaseEffectCommon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {

    companion object {
        const val DURATION: Long = 5
    }
    private val TAG = "GiftBaseEffectFace"



     /**
      * As a single Runnable, the same instance can be passed to both Handler post and remove
      * calls.
      */
     val stopRunnable = Runnable {
        stopEffect()
    }


    fun getDrawable(resourceId: Int): Drawable? {
        return context.getDrawable(resourceId)
    }

}
