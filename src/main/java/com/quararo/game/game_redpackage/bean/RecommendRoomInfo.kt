/*
 * Groups nested Gson shapes along the chain Item, Ext, Leader. SerializedName maps avatar_url to
 * avatar. The outer class has no fields of its own.
 */
package com.quararo.game.game_redpackage.bean

import com.google.gson.annotations.SerializedName

import com.daltavia.core.common.bean.BaseBean

class RecommendRoomInfo : BaseBean() {
    data class Item(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("ext") val ext: Ext? = null
    ) : BaseBean()

    data class Ext(
        val leader: Leader?
    ) : BaseBean()

    data class Leader(
        @SerializedName("avatar_url") val avatar: String?,
        @SerializedName("nickname") val nickname: String?
    ) : BaseBean()
}
