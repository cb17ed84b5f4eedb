package event

/**
 * Posted on the event bus once when a room countdown (CountDownManager) reaches zero.
 */
class CountDownFinishedEvent
