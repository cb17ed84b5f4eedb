package com.quararo.game.game_common.bean

import com.google.gson.annotations.SerializedName as llII1illiI_2
import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

data class GardenGameStealListBean(
    @llII1illiI_2("residue_amount")
    val residue_amount: Long,
    @llII1illiI_2("list")
    val list: List<Member>?
) : BaseBean() {

    /**
     * Kept so shrinking does not strip the fields that parsing depends on.
     */
    @Keep
    data class Member(
        var id: String? = null,
        var member_id: String? = null,
        val nickname: String? = null,
        @llII1illiI_2("avatar_url")
        val avatar: String? = null,
        val svga_name: String? = null,
        @llII1illiI_2("steal_amount")
        val stealNum: Long,
        @llII1illiI_2("playmate_flag")
        val isPlaymate: Boolean
    ) : BaseBean()
}
