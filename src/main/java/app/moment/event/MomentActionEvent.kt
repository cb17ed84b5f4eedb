package app.moment.event

/**
 * Posted on the event bus when the user acts on his own moments: [action] "createNomalMoment" or
 * "createCloseFriendMoment" after publishing one, "deleteMoment" after deleting one. [type] is the
 * same value under the name the member pages read.
 */
class MomentActionEvent(val action: String?) {
    val type: String?
        get() = action

    /** The published moment as JSON, set by the publisher that posts the event. */
    var data: String? = null
}
