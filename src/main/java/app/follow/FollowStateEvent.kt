package app.follow

/** Posted on the EventBus when following a member succeeded (target id and follow type). */
class FollowStateEvent(val targetId: String?, val type: String?)
