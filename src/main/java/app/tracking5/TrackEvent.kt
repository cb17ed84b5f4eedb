/*
 * Chainable setters over an event created with an empty name. Each one writes one key and returns
 * this, and any requireDecrypt flag is passed to put unchanged.
 */
package app.tracking5

import app.tracking3.AnalyticsEvent

open class TrackEvent : AnalyticsEvent("") {

    fun setRecomId(recomId: String?, requireDecrypt: Boolean = false): TrackEvent {
        put("recom_id", recomId, requireDecrypt)
        return this
    }

    fun setExtId(extId: String?, requireDecrypt: Boolean = false): TrackEvent {
        // Stored under the key exp_id, not ext_id.
        put("exp_id", extId, requireDecrypt)
        return this
    }

    fun setCostTime(costTime: Long): TrackEvent {
        put("costTime", costTime)
        return this
    }

    fun setReferPage(page: String?): TrackEvent {
        put("referPage", page)
        return this
    }

    fun setResId(resId: String?, requireDecrypt: Boolean = false): TrackEvent {
        // Stored under the short key rid.
        put("rid", resId, requireDecrypt)
        return this
    }

    fun setPage(page: String?): TrackEvent {
        put("page", page)
        return this
    }

    /** The page the user came from (a like's report names it). */
    fun setFromPage(page: String?): TrackEvent {
        put("fromPage", page)
        return this
    }

}
