package event

/**
 * Posted on the event bus when a CP gift package has been bought (the room gift panel hides its
 * package entry).
 */
class CpGiftPackageEvent
