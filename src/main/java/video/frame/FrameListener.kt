/*
 * A callback that receives a video frame, using the VideoFrame type from app.rtc.
 */
package video.frame

import app.rtc.VideoFrame

/**
 * 帧监听
 */
interface FrameListener {
    fun onFrame(frame: VideoFrame)
}
