/*
 * Wraps one VideoRoom as a message body and holds nothing else.
 */
package com.daltavia.core.common.bean.live

import com.daltavia.core.common.bean.BaseBean

class VideoRoomMsg : BaseBean() {
    companion object {
        private const val serialVersionUID = 1L
    }

    var videoRoom: VideoRoom? = null
}
