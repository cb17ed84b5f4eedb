/*
 * Reads recommended room entries. Each Item has an id, a mode and an optional Ext, whose optional
 * Leader takes its avatar from avatar_url.
 */
package com.velneto.game.mining.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * The outer class has no fields of its own.
 */
class RecommendRoomInfo : BaseBean() {

    data class Leader(
        @JsonField(value = "avatar_url") val avatar: String?,
        @JsonField(value = "nickname") val nickname: String?
    ) : BaseBean()

    data class Ext(val leader: Leader?) : BaseBean()

    data class Item(
        @JsonField(value = "id") val id: Int = 0,
        @JsonField(value = "mode") val mode: Int = 0,
        @JsonField(value = "ext") val ext: Ext? = null
    ) : BaseBean()

}
