/*
 * Player engine contract: set a source with request headers, prepare it synchronously or
 * asynchronously, then start, pause, seek, loop, change speed and release. It also reports the
 * duration, the current position and the buffered percentage.
 */
package app.player2

import android.view.Surface
import android.view.SurfaceHolder

interface PlayerEngine {
    fun setDataSource(source: String, headers: Map<String, String>) // 设置视频数据源
    fun prepare() // 播放器初始化准备

    fun prepareAsync()

    fun start() // 开始播放
    fun pause() // 暂停播放
    fun reset() // 回到未init之前的状态
    fun release() // 释放播放器


    fun seekTo(position: Long) // 更改起播地址
    fun isPlaying(): Boolean
    fun getDuration(): Long
    fun getCurrentPosition(): Long
    fun getBufferedPercentage(): Int

    /**
     * Output can be given either as a SurfaceHolder here or as a bare Surface through setSurface.
     */
    fun setDisplay(display: SurfaceHolder) // 设置显示的SurfaceHolder

    fun setSurface(surface: Surface) // 设置显示界面
    fun setLooping(looping: Boolean)
    fun setAudioStreamType(streamType: Int)
    fun setVolume(v1: Float, v2: Float)

    fun setPlaybackSpeed(speed: Float)
}
