/*
 * Describes one gift as a Gson-mapped bean: each snake_case property takes the JSON key of the
 * same name, and the few camelCase ones are mapped by JsonField, which is Gson's SerializedName
 * under another name. Nested beans hold the sub-objects for face effects, mounts, the parsed
 * extend data, blind boxes and extra data. copy() duplicates a chosen subset of fields, and equals
 * and hashCode both reduce a gift to its id. The companion exposes gift type codes through
 * getters, plus corner marker codes and their display ranking.
 */
package com.cydanix.core.common.data.gift

import com.google.gson.annotations.SerializedName as JsonField

import com.cydanix.core.common.data.member.Member

import com.daltavia.core.common.bean.BaseBean

class Gift : BaseBean() {
    @JvmField
    var id = 0
    @JvmField
    var name: String? = null
    @JvmField
    var icon_url: String? = null
    var isTenRose = false

    @JvmField
    var count = 1
    @JvmField
    var wear_time = 0
    var category = 1
    var avatar_frame_expire_at: Long = 0
    var ext: String? = null
    var package_gift_id = 0
    var rest_count = 0
    var package_gift_expire: Long = 0
    var cost_type = 0
    @JvmField
    var uuid: String? = null
    @JvmField
    var price = 0
    @JvmField
    var desc: String? = null
    var sell_type = 0
    var animation_type: Int? = null

    @JvmField
    var saying = ""

    var source_desc: String? = null

    @JvmField
    var desc_color: String? = null
    @JvmField
    var desc_bg: String? = null

    var extra: ExtraData? = null
    @JvmField
    var special_effects_url: String? = null
    /**
     * Nothing in this class fills extendParsed from the raw extend string; the two are independent
     * fields, and copy() carries both across.
     */
    var extendParsed: Extend? = null
    var extend: String? = null
    @JvmField
    var gift_count = 1
    var num: Long = 0
    var exchange_num: Long = 0
    var pop_svga: String? = null // 礼物的pop svga动画
    var gift_type = 0
    @JvmField
    var child_id = 0
    @JvmField
    var face: FaceData? = null
    var usage_level: Int? = null
    var valid_day = 0
    var free_cp_blind_box_times: Int? = 0
    var multi_mic_effect_flag = false // 标识是否使用多人麦位特效
    var sku_type: String? = null
    var jump_path: String? = null

    /**
     * The annotation value is the JSON key, so the property can be renamed freely, but changing
     * the string stops this field from being read from JSON.
     */
    @JsonField(value = "compress_url")
    var h265Url: String? = null

    @JsonField(value = "compress_effects_digest")
    var h265Digest: String? = null

    @JsonField(value = "corner_marker")
    var cornerMarker // 礼物角标类型
            : List<Int>? = null
    var compress_lower_url: String? = null
    var compress_lower_digest: String? = null
    @JvmField
    var is_piece = false
    var created_timestamp: List<Long>? = null

    @JsonField(value = "special_effects_digest")
    var digest: String? = null
    var mount: Mount? = null
    var avatar_frame_effect_flag = false
    var mount_effect_bg_cp: String? = null
    var package_gift_count = 1

    var bind_member: Member? = null
    @JvmField
    var selected // 标识是否被选择
            = false
    var is_using = false
    @JvmField
    var pkg_gift_price = 0
    var left_member: Member? = null
    var right_member: Member? = null

    /**
     * Builds a new Gift and assigns only the fields listed below; all others start at their
     * declared defaults, so a copy of a selected gift has selected false, gift_count 1 and an
     * empty saying. face, mount and extendParsed are assigned by reference, so changing a member
     * of them through the copy also shows on the original. Because equals checks id only, the copy
     * still equals its source.
     */
    fun copy(): Gift {
        val gift = Gift()
        gift.id = id
        gift.name = name
        gift.icon_url = icon_url
        gift.price = price
        gift.desc = desc
        gift.face = face
        gift.child_id = child_id
        gift.desc_color = desc_color
        gift.desc_bg = desc_bg
        gift.count = count
        gift.isTenRose = isTenRose
        gift.wear_time = wear_time
        gift.category = category
        gift.avatar_frame_expire_at = avatar_frame_expire_at
        gift.ext = ext
        gift.package_gift_id = package_gift_id
        gift.rest_count = rest_count
        gift.package_gift_expire = package_gift_expire
        gift.cost_type = cost_type
        gift.uuid = uuid
        gift.extend = extend
        gift.extendParsed = extendParsed
        gift.multi_mic_effect_flag = multi_mic_effect_flag
        gift.sku_type = sku_type
        gift.mount = mount
        gift.valid_day = valid_day
        gift.num = num
        return gift
    }

    /**
     * Equality depends on id alone, so two gifts from different packages or with different counts
     * compare equal. hashCode is overridden to match, so gifts behave consistently in
     * hash-based collections.
     */
    override fun equals(o: Any?): Boolean {
        if (o == null) {
            return false
        }
        if (o !is Gift) {
            return false
        }
        return o.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    class FaceData : BaseBean() {
        var price_arr: Array<IntArray>? = null
        var faceTrackBundleFile: String? = null
        /**
         * 5 * 1000 evaluates to 5000; the comment calls this the face animation's automatic close
         * time.
         */
        var destroyFaceDelay: Long = 5 * 1000 // 人脸动画自动关闭时间
    }

    class Mount : BaseBean() {
        /**
         * Both default to -1 rather than 0, so a mount whose JSON lacks these keys keeps -1 in
         * them.
         */
        var mount_id = -1
        var expired_at: Long = -1
        var mount_effect_bg: String? = null
        var mount_bottom_bg: String? = null
        var first_avatar_x_percent = 0f
        var first_avatar_y_percent = 0f
        var second_avatar_x_percent = 0f
        var second_avatar_y_percent = 0f
        var is_using = false // 是否正在使用
        var hurt_val: Int? = 0 // 受伤指数
        var mount_mall_item_bg: String? = null
        var mount_effect_bg_chat: String? = null // 私聊房坐骑效果图
        var level = 0 // 坐骑等级
        var can_buy = false // 是否可购买
    }

    class Extend : BaseBean() {
        var blind_box: BlindBox? = null
        var no_show_wealth = false
    }

    class BlindBox : BaseBean() {
        var blind_box_created: Boolean? = null
    }

    class ExtraData : BaseBean() {
        var show_ring_pop = false
        var only_for_cp = false
        var only_for_intimate = false
        var pet_magic_add_value: Int? = 0 // 魔法值
        var pet_face_add_value: Int? = 0 // 脸值

        var saying: String? = null
        var pop_svga: String? = null
        var keepsake_status = 0
        var is_using // 是否正在使用
                = false

        var intimacy_score = 0 // 亲密度
        var intimacy_relation = 0 // 亲密关系
        var keepsake_effect_img: String? = null
        var keepsake_effect_svg: String? = null
        var keepsake_bg_img: String? = null
        var keepsake_bg_svg: String? = null
        var keepsake_nocp_bg_img: String? = null
        var bless_gift_id = 0
        var bless_gift_name: String? = null
        var bless_gift_icon: String? = null
    }

    companion object {
        /**
         * The type codes are private and read only through the getters below; category defaults to
         * 1, the same value as GIFT_TYPE_NORMAL.
         */
        private val GIFT_TYPE_NORMAL = 1
        private val GIFT_TYPE_AVATAR = 2 // 头像框
        private val GIFT_TYPE_BLIND_BOX = 3
        private val GIFT_TYPE_KEEPSAKE = 4
        private val GIFT_TYPE_RING = 5
        private var GIFT_TYPE_MIC_EFFECT = 6 // 麦位特效
        private var GIFT_TYPE_PIECE = 7 // 礼物碎片

        // 右上角角标类型(4种) -需要优先展示
        // 1活动
        const val CORNER_MARKER_ACTIVITY = 1

        // 2卡片
        const val CORNER_MARKER_CARD = 2

        // 3音效
        const val CORNER_MARKER_SOUND = 3

        // 4三维
        const val CORNER_MARKER_3D = 4

        // 5新
        const val CORNER_MARKER_NEW = 5

        const val CORNER_MARKER_GX = 6

        const val CORNER_MARKER_6Z = 7
        /**
         * Ranking follows list position, not numeric value: 3D (4) sits ahead of SOUND (3), so for
         * a cornerMarker of [3, 4] the earlier entry in this list is 4. Codes 5, 6 and 7 are not
         * ranked here.
         */
        val RIGHT_CORNER_MARKER_PRIORITY = listOf(
            CORNER_MARKER_ACTIVITY,
            CORNER_MARKER_CARD,
            CORNER_MARKER_3D,
            CORNER_MARKER_SOUND
        )

        /** The rose gift of the family PK (its effect shows once, like a multi-mic effect). */
        private const val GIFT_TYPE_ROSE = 8

        /**
         * Returns 8, the only public route to the private rose code.
         */
        fun roseCategory(): Int = GIFT_TYPE_ROSE

        fun getGiftTypeNormal(): Int {
            return GIFT_TYPE_NORMAL
        }

        fun getGiftTypeBlindBox(): Int {
            return GIFT_TYPE_BLIND_BOX
        }

        fun getGiftTypeAvatar(): Int {
            return GIFT_TYPE_AVATAR
        }

        fun getGiftTypeRing(): Int {
            return GIFT_TYPE_RING
        }

        fun getGiftTypePiece(): Int {
            return GIFT_TYPE_PIECE
        }

        fun getGiftTypeKeepsake(): Int {
            return GIFT_TYPE_KEEPSAKE
        }

        fun getGiftTypeMicEffect(): Int {
            return GIFT_TYPE_MIC_EFFECT
        }
    }
}
