package follow

/**
 * Posted on the app event bus after a follow request succeeds, so lists showing the follow state
 * refresh.
 */
class FollowSuccessEvent
