/*
 * Holds room reward state: earnings, a doubling flag with its deadline, round progress and two
 * family ids. Most setters are private, so outside code reads values filled in when the object is
 * deserialized. Earnings and Progress are nested beans whose SerializedName annotations, imported
 * as JsonField, map snake_case keys onto camelCase properties.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class RoomRewardInfoBean : BaseBean() {
    var earnings: Earnings? = null
    var is_double: Boolean = false
        private set
    var double_deadline_unix_s: Long = 0  // 双倍时间
        private set
    var progress: Progress? = null
        private set
    var target_family_id: Int? = null
        private set
    var my_family_id: Int = 0
        private set
    /**
     * True only when progress is non-null, whatever the other fields hold.
     */
    fun isShowReward() = progress != null

    /**
     * Values come only through the constructor, with no defaults. gold_second_production keeps its
     * JSON name, so it needs no annotation.
     */
    class Earnings(
            @JsonField("gold_val")
            val goldVal: Long,
            val gold_second_production: Long,
            @JsonField("red_packet")
            val redPacket: Long,
            @JsonField("add_rate")
            val addRate: Float) : BaseBean()

    class Progress : BaseBean() {
        @JsonField("round_total_progress")
        val roundTotalProgress: Long = 5 * 60 * 1000

        @JsonField("round_end_unix_s")
        var roundEndUnixS: Long = 0  // 回合结束时间
            private set
        @JsonField("member_id")
        var memberId: Long = 0
            private set
    }
}
