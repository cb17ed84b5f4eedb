// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package tracker

import android.content.Context

/** The player the SDK's tracking is about: the user info the app's provider gave last. */
class TrackerSession private constructor() {
    @Volatile
    var userInfo: Map<String, Any?>? = null

    companion object {
        private val session = TrackerSession()

        @JvmStatic
        fun getInstance(context: Context?): TrackerSession = session
    }
}
