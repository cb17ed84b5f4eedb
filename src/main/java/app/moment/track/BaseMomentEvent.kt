/*
 * Passes the event name to TrackEvent and writes the page title under the literal "$title" key, so
 * every subclass starts with that key already set.
 */
package app.moment.track

import app.tracking3.TrackEvent

/**
 * moment event 基类
 */
open class BaseMomentEvent(
        eventName: String,
        title: String?,
) : TrackEvent(eventName) {

    /** 事件名称 */
    private val eventName = eventName

    /** 页面标题 */
    private val title = title

    /**
     * title@页面标题
     */
    init {
        put("\$title", title)
    }

    /**
     * Prints the properties inherited from TrackEvent, not the stored event name or title fields.
     */
    override fun toString(): String = properties.toString()

}
