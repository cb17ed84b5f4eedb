/*
 * Callback handed each frame; a fun interface, so a lambda can be passed.
 */
package com.daltavia.base.media.camera.camera

import frame.Frame

/**
 * 帧监听器
 */
fun interface FrameListener {
    fun onFrame(frame: Frame)
}
