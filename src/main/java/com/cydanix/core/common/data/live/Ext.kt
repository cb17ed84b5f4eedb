/*
 * Holds optional live-room extras as mutable nullable fields, nesting the GameCard, RoomMember and
 * FamilyGrade beans.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

/**
 * The first five arguments have no defaults, and nameplates starts with a fixed label rather than
 * null.
 */
data class Ext(var game_card: GameCard?,
               var leader: RoomMember?,
               var guest_female: RoomMember?,
               var is_max_hot: Boolean?,
               var is_max_msg: Boolean?,
               var family_grade: FamilyGrade? = null,
               var nameplates: String? = "家族铭牌",
               var related_id: Int? = null,
               var pk_id: Int? = null) : BaseBean()
