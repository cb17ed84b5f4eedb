/*
 * Models a garden game's steal list: a remaining amount plus a nullable member list. Gson
 * annotations map the JSON names onto the fields.
 */
package com.quararo.game.game_common.bean

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

data class GardenGameStealListBean(
    @SerializedName("residue_amount")
    val residue_amount: Long,
    @SerializedName("list")
    val list: List<Member>?
) : BaseBean() {

    @Keep
    data class Member(
        var id: String? = null,
        var member_id: String? = null,
        val nickname: String? = null,
        @SerializedName("avatar_url")
        val avatar: String? = null,
        val svga_name: String? = null,
        @SerializedName("steal_amount")
        val stealNum: Long,
        @SerializedName("playmate_flag")
        val isPlaymate: Boolean
    ) : BaseBean()
}
