// Stand-in for GSYVideoPlayer's option builder (library not served): collects the options and hands url, tag,
// position and looping to the player in build().
package com.shuyu.gsyvideoplayer.builder

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class GSYVideoOptionBuilder {
    private var url: String = ""
    private var playTag: String = ""
    private var playPosition = -1
    private var looping = false

    fun setLooping(looping: Boolean) = apply { this.looping = looping }
    fun setIsTouchWiget(isTouchWiget: Boolean) = this
    fun setUrl(url: String) = apply { this.url = url }
    fun setVideoTitle(title: String) = this
    fun setCacheWithPlay(cacheWithPlay: Boolean) = this
    fun setRotateViewAuto(rotateViewAuto: Boolean) = this
    fun setPlayTag(playTag: String) = apply { this.playTag = playTag }
    fun setShowFullAnimation(showFullAnimation: Boolean) = this
    fun setShowPauseCover(showPauseCover: Boolean) = this
    fun setPlayPosition(playPosition: Int) = apply { this.playPosition = playPosition }

    fun build(player: StandardGSYVideoPlayer) {
        player.setUp(url, playTag, playPosition, looping)
    }
}
