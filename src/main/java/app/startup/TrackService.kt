package app.startup

/**
 * Holds the tracking API that analytics registers; getTrackApi answers null until one is set.
 */
object TrackService {

    interface TrackApi {
        fun setTrackProcessName(name: String)
    }

    private var trackApi: TrackApi? = null

    fun setTrackApi(api: TrackApi?) {
        trackApi = api
    }

    fun getTrackApi(): TrackApi? = trackApi
}
