package event

/**
 * Posted on the event bus when the room's play-ways panel has started a game for the room
 * ([type] 0 with no [data] and [flag] false).
 */
class GameEvent(val type: Int, val data: Any?, val flag: Boolean)
