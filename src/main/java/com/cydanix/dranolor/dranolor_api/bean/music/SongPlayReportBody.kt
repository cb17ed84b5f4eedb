/*
 * Body for reporting music playback: start and end positions, played duration, file type, song id
 * and room id.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.daltavia.core.common.bean.BaseBean

/**
 * @Description: 音乐播放数据上报body
 */
class SongPlayReportBody : BaseBean() {
    var start_position: Int? = null
    var end_position: Int? = null
    /**
     * 时长
     */
    var play_duration: Int? = null
    var file_type: String? = null
    var song_id: Long? = null
    var room_id: Long? = null
}
