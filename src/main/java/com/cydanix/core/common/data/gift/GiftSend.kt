/*
 * Holds the data for one gift-send event: the gift, its sender and recipients, a count, a display
 * type, and the effect assets and screen or mic positions used to animate it. The nested beans
 * group rendering options: SpecialData, EffectData, and the GiftLocalProperties that EffectData
 * refers to. Two events are equal when their gift id, sender id and single-target id match.
 * Sorting goes through compareTo, which asks GiftComparators for its "bigGift" comparator.
 * rosePrice takes its price from either the gift or the blind box gift.
 */
package com.cydanix.core.common.data.gift

import android.graphics.PointF
import android.text.TextPaint
import app.gift.sort.GiftComparators
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillMsgBean
import com.daltavia.core.common.bean.BaseBean

/**
 * Ordering comes from compareTo below, so sorted collections of these use the "bigGift"
 * comparator.
 */
open class GiftSend : BaseBean(), Comparable<GiftSend> {
    @JvmField
    var gift: Gift? = null
    @JvmField
    var addQueueTimeStamp : Long ?= 0L
    @JvmField
    var golden_pig: PublicLiveHitGoldPigInfo? = null
    @JvmField
    var giftSendPointInScreen : PointF?= null
    @JvmField
    var count: Int = 1
    @JvmField
    var member: Member? = null
    /**
     * Only this single target takes part in equals; the targets list is ignored there.
     */
    @JvmField
    var target: Member? = null
    @JvmField
    var targets: List<Member>? = null
    @JvmField
    var special: SpecialData? = null
    /**
     * DEFAULT stays in place unless a caller assigns a more specific kind.
     */
    @JvmField
    var type: GiftType = GiftType.DEFAULT
    @JvmField
    var effect: EffectData? = null
    @JvmField
    var respond: Boolean = false
    open var content: String? = null
    var skillInfo: SkillMsgBean? = null
    @JvmField
    var isSkillEffect: Boolean = false
    // 麦位坐骑
    var isMountEffect: Boolean = false
    // 附加礼物
    @JvmField
    var multi_gift_wrapper: List<GiftSend>? = null
    // 盲盒附加礼物名称
    @JvmField
    var blind_box_name: String? = null
    @JvmField
    var blind_box_gift: Gift? = null
    // 多个盲盒附加礼物
    @JvmField
    var blind_box_gift_list: List<Gift>? = null
    @JvmField
    var micPositions: List<PointF>? = null
    @JvmField
    var micPositionInfoList: List<MicPositionInfo>? = null
    @JvmField
    var officialAnnouncementGift: Boolean = false
    @JvmField
    var officialAnnouncementGiftTxt: String? = null
    @JvmField
    var officialAnnouncementLeftAvatar: String? = null
    @JvmField
    var officialAnnouncementRightAvatar: String? = null

    enum class GiftType {
        DEFAULT, Flower, Star, BlindDate, HighPrice, LowPrice, Mp4, SVGA, ROSE,  ROSE_PK_SCORE,ANGLE, SWEETHEARTS, SWEETHEARTS_SUPER, MIC_FLY, MIC_EFFECT, OFFICIAL_ANNOUNCEMENT,FLOAT_AVATAR_NICKNAME
    }

    class SpecialData : BaseBean() {
        var face: Boolean = false
    }

    class EffectData : BaseBean() {
        var userCircleImage: Boolean? = false
        var pngAbsPath: String? = null
        var svgaEffectAbsPath: String? = null
        var mp4EffectAbsPath: String? = null
        var soundEffectAbsPath: String? = null
        var jsonLocalPropertiesPath: String? = null
        var svgaName: String? = null
        var dynamicSetups: IntArray? = null
        var dynamicImageKeyList: Array<String>? = null
        var giftLocalProperties: GiftLocalProperties? = null
        var dynamicImageUrlList: Array<String>? = null
        var dynamicTextPaintList: ArrayList<TextPaint>? = null
        var faceTrackBundleFile: String? = null
        // 是否禁用音效
        var forbidEffectMusic: Boolean = false
    }

    class GiftLocalProperties : BaseBean() {
        var show_nickname_in_effect: Boolean = false
        /**
         * Used as the effect text size when no other value is assigned.
         */
        var text_size_android: Float = 8F
        var text_color: String? = null
        var max_duration: Long = 0
        var svga_start_ms: Long = 0

        var key_left_name: String? = null
        var key_right_name: String? = null
        var key_left_avatar: String? = null
        var key_right_avatar: String? = null
    }

    /**
     * Any null along gift.extendParsed.blind_box makes the check false, so gift.price is used.
     * When blind_box_created is true, the blind box gift's price is used even if it is null, which
     * gives 0; for example, with gift.price 100 and no blind_box_gift, the result is 0.
     */
    val rosePrice: Int
        get() = if (gift?.extendParsed?.blind_box?.blind_box_created == true) {
            blind_box_gift?.price ?: 0
        } else
            gift?.price ?: 0

    /**
     * The other object must have a non-null gift, member and target. Ids are then compared
     * directly, so the same gift from the same sender to the same target counts as equal even when
     * count, type or timestamp differ (for example, counts 1 and 5).
     */
    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is GiftSend &&
                other.gift != null &&
                other.gift?.id == gift?.id &&
                other.member != null &&
                other.member?.id == member?.id &&
                other.target != null &&
                other.target?.id == target?.id
    }

    /**
     * The comparator is looked up on every call. If none is registered under "bigGift", every pair
     * compares as 0 and a stable sort leaves the order unchanged.
     */
    override fun compareTo(other: GiftSend): Int {
        return GiftComparators.getComparator("bigGift")?.compare(this, other) ?: 0
    }
}
