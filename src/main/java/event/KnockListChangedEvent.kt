package event

/**
 * Posted on the event bus when the room's knock-door (qiaoqiaomen) waiting list changed: a knock was
 * answered or the list ran empty, so screens showing the knock count can refresh it.
 */
class KnockListChangedEvent
