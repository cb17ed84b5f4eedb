package recommend

import app.tracking3.DurationEvent

/**
 * The time a recommended item stays on screen: [start] when it shows, [end] when it goes away
 * (the duration is recorded then).
 */
class RecomDurationEvent : DurationEvent(null) {
    fun start() = resetTimer()

    fun end() = recordDuration()

    /** What the member did with the item, what kind of item it is, and on which page. */
    fun setAction(action: String?) = put("action", action)

    fun setObjectType(objectType: String?) = put("objectType", objectType)

    fun setPage(page: String?) = put("page", page)

    /** A property that is left out when it has no value; [requireDecrypt] marks it as encrypted. */
    fun putOptional(key: String?, value: String?, requireDecrypt: Boolean) = put(key, value, requireDecrypt)
}
