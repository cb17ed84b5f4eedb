package com.daltavia.core.common.container

/**
 * Tracking is opt-in: both switches default to false and name defaults to null, which also
 * suppresses events that need a title.
 */
interface AutoTrackable {
    // container exposure config
    val name: String?
        get() = null

    val moduleName: String?
        get() = null

    // auto track page view
    fun autoTrackExpose(): Boolean {
        return false
    }

    // auto track page view duration
    fun autoTrackExposeDuration(): Boolean {
        return false
    }
}
