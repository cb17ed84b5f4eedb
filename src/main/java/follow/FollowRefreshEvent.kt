package follow

/**
 * Posted on the app event bus after a room follow succeeds, so views showing the follow state
 * reload it.
 */
class FollowRefreshEvent
