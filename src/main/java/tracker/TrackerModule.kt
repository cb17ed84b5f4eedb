package tracker

import android.content.Context
import app.tracking3.TrackEvent

/** A tracking module: set up once, then told of each event. */
interface TrackerModule {
    fun initialize(context: Context?): Boolean

    fun onEvent(event: TrackEvent?)
}
