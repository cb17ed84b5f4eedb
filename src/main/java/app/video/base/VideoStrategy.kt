package app.video.base

/** How a player manager leaves full screen: whether its player is coming back from it. */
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
