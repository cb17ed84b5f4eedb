/*
 * Snapshot of one packet rain activity in a room: open and close times, personal and world
 * progress, phase timestamps, and rage and defense meters each paired with a maximum. Numeric
 * fields start at zero rather than null.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.daltavia.core.common.bean.BaseBean

class PacketRainInfo : BaseBean() {
    var room_id: Int? = null
    var activity_id: Int? = null
    var background_url: String? = null
    var open_timestamp: Long? = 0L
    var close_timestamp: Long? = 0L
    var current_progress: Int? = 0
    var progress_max: Int? = 0
    var world_progress: Int? = 0
    var world_progress_max: Int? = 0
    var progress_status: Int? = 0
    var countdown_timestamp: Long? = 0L
    var ending_timestamp: Long? = 0L
    var next_start_timestamp: Long? = 0L
    var rage_value: Int? = 0
    var max_rage: Int? = 0
    var defense_value: Int? = 0
    var max_defense: Int? = 0
}
