/*
 * Holds widget settings for video frame playback and automatic updates. The nullable fields all
 * have non-null defaults.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class CydanixWidgetConfigBean : BaseBean() {

    var enable_video: Boolean? = true
    var video_extract_duration: Long? = 200L
    var video_play_duration: Long? = 200L
    var video_max_frames: Int? = 50
    /**
     * Defaults to -1, while the other video values default to positive numbers.
     */
    var video_repeat_count: Int? = -1

    var enable_auto_update: Boolean? = true
    var widget_update_duration: Long? = 300000L
    var widget_alarm_duration: Long? = 300000L
    var widget_update_guide_duration_days: Int? = 1
}
