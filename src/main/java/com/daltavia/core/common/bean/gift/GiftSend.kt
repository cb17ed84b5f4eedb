/*
 * Records one gift sending: the gift, the sending member, the target member, the count, the send
 * type, and optional special and effect data. Equality and hashing depend only on the three ids.
 */
package com.daltavia.core.common.bean.gift

import android.text.TextPaint
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.common.bean.BaseBean

open class GiftSend : BaseBean() {
    enum class SendType {
        DEFAULT, Flower, Star, BlindDate, HighPrice, LowPrice, Mp4, SVGA, ROSE, ANGLE, SWEETHEARTS, SWEETHEARTS_SUPER
    }

    @JvmField var gift: Gift? = null
    @JvmField var member: Member? = null
    @JvmField var target: Member? = null
    @JvmField var count = 1

    // 默认普通类型送礼
    @JvmField var type = SendType.DEFAULT

    // 特殊效果的信息
    @JvmField var special: SpecialData? = null

    class SpecialData : BaseBean() {
        var face = false
    }

    // 礼物特效的信息
    @JvmField var effect: EffectData? = null

    /**
     * Groups the media file paths and the dynamic image, text, SVGA and sound settings used to
     * play a sent gift's effect.
     */
    class EffectData : BaseBean() {
        var faceTrackBundleFile: String? = null
        var mp4EffectAbsPath: String? = null
        var dynamicImageKeyList: Array<String>? = null
        var dynamicImageUrlList: Array<String>? = null
        var dynamicTextPaintList: ArrayList<TextPaint>? = null
        var dynamicSetups: IntArray? = null
        var userCircleImage: Boolean? = false
        var svgaName: String? = null
        var svgaEffectAbsPath: String? = null
        var soundEffectAbsPath: String? = null
        var forbidEffectMusic = false
    }

    /**
     * Requires the other object's gift, member and target to be non-null, with each id equal to
     * this one's; count, type and effect data play no part.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is GiftSend
                && other.gift != null && other.gift?.id == this.gift?.id
                && other.member != null && other.member?.id == this.member?.id
                && other.target != null && other.target?.id == this.target?.id
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null id. With gift id 5, result starts at 5, then
     * becomes 31*5 plus the member id's hash, and the target id's hash is folded in the same way.
     */
    override fun hashCode(): Int {
        var result = gift?.id.hashCode()
        result = 31 * result + member?.id.hashCode()
        result = 31 * result + target?.id.hashCode()
        return result
    }
}
