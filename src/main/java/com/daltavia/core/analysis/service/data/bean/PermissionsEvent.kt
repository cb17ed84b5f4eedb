/*
 * Builds a tracking event about a permission change: each setter stores its value under a fixed
 * key on the TrackEvent and returns the same instance, so calls can be chained.
 */
package com.daltavia.core.analysis.service.data.bean

import androidx.annotation.Keep
import app.tracking3.TrackEvent

@Keep
class PermissionsEvent : TrackEvent("", false, false) {

    fun setTopic(topic: String?): PermissionsEvent {
        put("topic", topic)
        return this
    }

    fun setLastState(state: String?): PermissionsEvent {
        put("laststate", state)
        return this
    }

    fun setCurrentState(state: String?): PermissionsEvent {
        put("currentstate", state)
        return this
    }

    fun setUserId(id: String?): PermissionsEvent {
        put("userid", id)
        return this
    }
}
