package event

/**
 * Posted on the event bus when the message tab's "more" button asks for the route launcher.
 */
class RouteLaunchEvent
