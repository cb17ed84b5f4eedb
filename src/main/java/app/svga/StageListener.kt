/*
 * Playback-stage notifications for a bean: finish, pause at a frame, or repeat.
 */
package app.svga

interface StageListener {
    fun onFinish()
    fun onPause(frame: Int)
    fun onRepeat()
}
