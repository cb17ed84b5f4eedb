/*
 * Models a member shown on a moment, with profile fields, current room, tags and brand. Most
 * fields are @JvmField, so Java code reads them as plain fields and not through getters.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentMember : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var nickname: String? = null
    @JvmField
    var age_name: String? = null
    @JvmField
    var avatar_url: String? = null
    @JvmField
    var level: Int = 0
    @JvmField
    var sex: Int = 0
    @JvmField
    var online: Int = 0
    @JvmField
    var is_meng_new: Int = 0
    @JvmField
    var role: Int = 0// 0 普通,1 管理员,2 房主,3 嘉宾
    val is_anonymous: Int = 0
    @JvmField
    var height: Int = 0
    @JvmField
    var age: Int = 0
    @JvmField
    var member_id: String? = null
    @JvmField
    var shadow_user_id: String? = null
    @JvmField
    var member_in_room: MomentRoom? = null
    @JvmField
    var member_tags: List<MomentMemberTag>? = null
    @JvmField
    var brand: MemberBrand? = null
    @JvmField
    var location: String? = null // 定位
    @JvmField
    var is_matchmaker: Boolean = false
    var monologue: String? = null//独白

    // 会话id，默认为0
    @JvmField
    var conversation_id: String? = "0"

    // 是否真实用户，默认为true
    @JvmField
    var is_real_user: Boolean = true

    /**
     * Treats a sex value of 0 as male, so a member left at the default of 0 also counts as male.
     */
    val isMale: Boolean
        get() = sex == 0

    /**
     * Returns shadow_user_id when it is not null; otherwise it falls back to id.
     */
    fun getShadowId(): String? {
        return shadow_user_id ?: id
    }

    /**
     * True only when member_in_room is present and its in_room_id is not null.
     */
    val memberIsLiving: Boolean
        get() = member_in_room != null && member_in_room?.in_room_id != null
}
