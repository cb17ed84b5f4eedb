/*
 * Singleton registry that keeps one PlayerHolder per key, so repeated lookups with the same key
 * get the same VideoPlayer. Each holder pairs the player with a play position, where -1 means
 * none, and its setters return the holder so calls can be chained. Releasing stops playback and
 * resets the position but leaves the holder in the map for reuse.
 */
package app.videoplayer

import android.content.Context

import com.daltavia.sdk.videoplayer.VideoPlayer
import com.daltavia.sdk.videoplayer.controller.BaseVideoController

import app.player.util.Logger

/**
 * 视频播放器管理类
 */
class VideoPlayerManager private constructor() {
  companion object {
    val instance = VideoPlayerManager()
    private val logTag = VideoPlayerManager::class.java.simpleName
  }

  private val playerMap: MutableMap<String, PlayerHolder> = mutableMapOf()

  fun getPlayer2(context: Context, videoPlayerKey: String): PlayerHolder {
    // All blank keys share one default entry, while the holder stores the key as passed, which may
    // be blank.
    val mKey = if (videoPlayerKey.isBlank()) "MiVideoPlayer" else videoPlayerKey
    var holder = playerMap[mKey]
    if (holder == null) {
      // Built on the application context so the stored player does not keep the caller's context.
      holder = PlayerHolder(VideoPlayer(context.applicationContext), videoPlayerKey, -1)
      playerMap[mKey] = holder
    }
    Logger.logInfo(logTag, "getPlayer() videoPlayerKey=$videoPlayerKey mVideoPlayer=${holder.player} playPosition=${holder.playPosition} ")
    return holder
  }

  class PlayerHolder(
    videoPlayer: VideoPlayer,
    var videoPlayerKey: String,
    var playPosition: Int
  ) {
    var player: VideoPlayer? = videoPlayer

    fun setUrl(url: String, headers: Map<String, String>?) = this.also {
      player?.setUrl(url, headers)
    }

    fun play() {
      player?.start()
    }

    fun setVideoController(videoController: BaseVideoController?) = this.also {
      player?.setVideoController(videoController)
    }

    fun release() {
      playPosition = -1
      player?.releasePlay()
      Logger.logInfo(
        logTag,
        "releasePlay() :: videoPlayer=$player, playPosition=$playPosition"
      )
    }

    fun setPlayPosition2(playPosition: Int) = this.also {
      this.playPosition = playPosition
      Logger.logInfo(
        logTag,
        "setPlayPosition() :: videoPlayer=$player, playPosition=$playPosition"
      )
    }
  }
}
