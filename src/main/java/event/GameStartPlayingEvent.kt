package event

/**
 * Posted on the event bus when a new game of the room starts; the game-match settlement dialog
 * closes on it.
 */
class GameStartPlayingEvent
