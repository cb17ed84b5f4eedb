/*
 * Describes one gift item with its price, display text and colours, and optional face-effect data,
 * and treats two gifts as equal when their ids match.
 */
package com.daltavia.core.common.bean.gift

import com.daltavia.core.common.bean.BaseBean

class Gift : BaseBean() {
    @JvmField var child_id = 0
    @JvmField var id = 0
    var category = 1
    @JvmField var price = 0
    @JvmField var icon_url: String? = null
    @JvmField var desc_color: String? = null
    @JvmField var desc: String? = null
    @JvmField var desc_bg: String? = null
    var isTenRose = false

    //阿拉丁 购买时长
    @JvmField var wear_time = 0

    //距离 过期时间
    var avatar_frame_expire_at: Long = 0

    //显示数量
    @JvmField var count = 1
    @JvmField var name: String? = null
    var ext: String? = null

    @JvmField var face: FaceData? = null

    class FaceData : BaseBean() {
        var faceTrackBundleFile: String? = null
        var price_arr: Array<IntArray>? = null

        var destroyFaceDelay: Long = 5000
    }

    /**
     * Equality rests on id alone, and hashCode returns that same id, so two gifts with id 7 but
     * different prices count as one key in a set or map.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Gift && other.id == this.id
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {
        private const val GIFT_TYPE_NORMAL = 1
        private const val GIFT_TYPE_AVATAR = 2

        /**
         * Exposes the private avatar category constant, 2, while GIFT_TYPE_NORMAL stays hidden.
         */
        val avatarType: Int
            get() = GIFT_TYPE_AVATAR
    }
}
