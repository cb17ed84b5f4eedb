/*
 * Tracks one video during playback: its url, cover, integer progress, a sound effect id and
 * whether it is playing.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class VideoInfo : BaseBean() {

    var videoUrl: String? = null // 视频的url
    var videoThumb: String? = null // 视频封面
    var videoProgress: Int = 0 // 视频播放的进度
    var musicId: String? = null // 存储音效id
    var isPlaying: Boolean = false

    companion object {

        private const val serialVersionUID = 1L
    }
}
