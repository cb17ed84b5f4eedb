package app.core.common.analytics.event.recommend

import app.tracking5.TrackEvent

/**
 * A member's action on a recommended moment or comment (a comment sent, a like): what was done
 * ([setAction]), to what kind of object ([setObjectType]) and which one ([setBlogId], kept as the
 * event's resource id), on which page, with the text sent ([setContent]).
 */
class BlogEvent : TrackEvent() {

    fun setAction(action: String?) = apply { put("action", action) }

    fun setObjectType(objectType: String?) = apply { put("objectType", objectType) }

    fun setBlogId(blogId: String?) = apply { setResId(blogId) }

    fun setContent(content: String?) = apply { put("content", content) }

    /** A property that is left out when it has no value; [requireDecrypt] marks it as encrypted. */
    fun putOptional(key: String?, value: String?, requireDecrypt: Boolean) = apply { put(key, value, requireDecrypt) }
}
