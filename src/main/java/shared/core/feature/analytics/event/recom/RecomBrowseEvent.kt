package shared.core.feature.analytics.event.recom

import app.tracking3.DurationEvent

/**
 * The time a page of recommendations is browsed: [startBrowse] when it shows, [stopBrowse] when it
 * goes; action, module and page say what was browsed where.
 */
class RecomBrowseEvent : DurationEvent(null) {
    fun startBrowse() = resetTimer()

    fun stopBrowse() = recordDuration()

    fun setAction(action: String?) = put("action", action)

    fun setModule(module: String?) = put("module", module)

    fun setPage(page: String?) = put("page", page)
}
