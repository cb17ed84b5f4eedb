/*
 * Notifications for three media player moments: creation, start of playback and completion.
 */
package app.player2

interface PlaybackCallback {
    fun onMediaPlayerCreated()
    fun onMediaPlayerStartPlaying()
    fun onMediaPlayerCompletion()
}
