/*
 * Gson-mapped message that carries a garden's new ripening time, nested under the "garden" key
 * next to the message type.
 */
package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * 成熟时间变更消息
 */
data class GardenGameMessageRipeTimeChangeBean(
    @JsonField("garden")
    val garden: GardenData,
    @JsonField("msgType")
    val msgType: String
) : BaseBean() {

    /**
     * Ripening time in seconds, read from "ripening_time_s".
     */
    data class GardenData(
        @JsonField("ripening_time_s")
        val ripeningTimeS: Long
    ) : BaseBean()
}
