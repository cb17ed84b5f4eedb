/*
 * Carries the result of a mining-game harvest: the mineral amount, the red-packet points, the
 * members who stole from it and any equipment pieces gained. The alternate Gson names let the same
 * class read either the regular keys or the offline-prefixed keys into mineral_num and
 * red_packet_points.
 */
package com.velneto.game.mining.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * @Description 挖矿小游戏-收获返回
 */
@Keep
data class MiningGameHarvestBean(
    @JsonField(value = "mineral_num", alternate = ["offline_mineral_num"])
    val mineral_num: Long,
    @JsonField(value = "red_packet_points", alternate = ["offline_red_packet_points"])
    val red_packet_points: Long,
    @JsonField(value = "steal_list")
    val stealList: List<Member>?,
    @JsonField(value = "equipment_pieces")
    val equipmentPieces: List<MiningEquipmentPieceBean>? = null,
    var ts: Long = 0L,
) : BaseBean() {

    /**
     * One entry of steal_list. stealNum is read from the JSON key "val" and isPlaymate from
     * "playmate_flag", and unlike the other fields neither has a default.
     */
    @Keep
    data class Member(
        var id: String? = null,
        var member_id: String? = null,
        val nickname: String? = null,
        val avatar: String? = null,
        val svga_name: String? = null,
        @JsonField(value = "val")
        val stealNum: Long,
        @JsonField(value = "playmate_flag")
        val isPlaymate: Boolean
    ) : BaseBean()
}
