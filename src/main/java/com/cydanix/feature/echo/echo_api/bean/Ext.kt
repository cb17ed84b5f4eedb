/*
 * Bundles room extension data: game card, leader, female guest, heat and message caps, family
 * grade, nameplate, location and PK link.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.cydanix.feature.common.bean.bean.LocationBean
import com.daltavia.core.common.bean.BaseBean

/**
 * Seven parameters have no default (the first five, related_id and pk_id), so each construction
 * must pass them.
 */
data class Ext(
    var game_card: GameCard?, // 游戏卡片信息
    var leader: RoomMember?, // 房主信息
    var guest_female: RoomMember?, // 嘉宾女信息
    var is_max_hot: Boolean?, // 是否达到最大热度
    var is_max_msg: Boolean?, // 是否达到最大消息数
    var family_grade: FamilyGrade? = null, // 家族等级信息
    var nameplates: String? = "家族铭牌", // 家族铭牌名称
    var ip_location: LocationBean? = null,
    var same_city: Boolean = false,
    var related_id: Int?,
    var pk_id: Int?,
) : BaseBean()
