/*
 * Gift-send record holding the timing, size ratio and drawable frames for a flower effect.
 */
package com.daltavia.business.gift.common.bean

import android.graphics.drawable.Drawable
import com.cydanix.core.common.data.gift.GiftSend

class EffectFlowerBean : GiftSend() {
    var durationMillis: Long = 3000
    var rateMillis: Long = 80
    var sizeRatio: Float = 0.8f
    /**
     * Null until frames are assigned.
     */
    var drawableArr: Array<Drawable>? = null
    var isAnimationSet: Boolean = false
}
