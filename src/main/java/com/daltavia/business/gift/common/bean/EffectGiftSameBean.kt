/*
 * Gift-send record for a repeated-gift effect that tracks its visibility, titles, effect view,
 * queued gifts and animation state. equals treats two records as the same when gift, member and
 * target ids all match.
 */
package com.daltavia.business.gift.common.bean

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.view.effect.IEffectView

class EffectGiftSameBean : GiftSend() {

    var visible = false
    var title1: String? = null
    var title2: String? = null
    var hasStarted = false
    var svgaImageView: IEffectView? = null
    /**
     * Starts as an empty list and is not nullable.
     */
    var cacheQueue: ArrayList<Gift> = ArrayList()
    var isRemove = false

    /**
     * 是否播放完数字动画
     */
    var numberAnimEnd = true

    var duration: Long = 5000

    var runnable: Runnable? = null

    var svgaName = "flash.svga"

    var isSuperCount = false

    companion object {
        /**
         * Gift count threshold of 520, which shares its name with isSuperCount.
         */
        const val SUPER_GIFT_COUNTS = 520
    }

    /**
     * Compares ids only. A record whose gift is null never equals anything passed in, including
     * itself, because the argument's gift must be non-null.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is EffectGiftSameBean) {
            return other.gift != null
                    && other.gift?.id == this.gift?.id
                    && other.member?.id == this.member?.id
                    && other.target?.id == this.target?.id
        }
        return false
    }

    override fun toString(): String {
        return "gift_id=" + this.gift?.id + ", member=" + this.member?.id +
                ", target=" + this.target?.id + ", isRemove=" + isRemove
    }
}
