/*
 * Received-red-packet message; its outer fields have no SerializedName, so Gson matches them by
 * field name, to the keys "msgType" and "red_packet_info".
 */
package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * 领取到红包消息
 */
data class GardenGetRedPacketMessageBean(
    val msgType: String? = null,
    val red_packet_info: RedPacketInfo? = null
) : BaseBean() {
    /**
     * Packet details: the added amount and its source.
     */
    data class RedPacketInfo(
        @JsonField("adding")
        val adding: Long = 0,
        @JsonField("source")
        val source: String? = null
    ) : BaseBean()
}
