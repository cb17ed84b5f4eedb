// Stand-in for GSYVideoPlayer's progress listener (library not served): playback progress of a player view.
package com.shuyu.gsyvideoplayer.listener

fun interface GSYVideoProgressListener {
    fun onProgress(progress: Int, secProgress: Int, currentPosition: Int, duration: Int)
}
