/*
 * Bundles an optional Android View with its render mode, uid and channel id.
 */
package app.audio

import android.view.View

data class VideoCanvas(
    var view: View? = null,
    var renderMode: Int = 1,
    var uid: Int = 0,
    var channelId: String? = null
) {
    companion object
}
