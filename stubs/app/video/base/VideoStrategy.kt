// Stand-in for the video player manager layer (GSYVideoPlayer's manager; library not served): how a manager leaves full screen.
package app.video.base

interface VideoStrategy {
    fun setBackFromFullscreen(backFromFullscreen: Boolean)
}

open class DefaultVideoStrategy : VideoStrategy {
    var isBackFromFullscreen = false
        private set

    override fun setBackFromFullscreen(backFromFullscreen: Boolean) {
        isBackFromFullscreen = backFromFullscreen
    }
}
