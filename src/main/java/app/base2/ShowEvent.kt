/*
 * Event carrying a single read-only show flag to its subscribers.
 */
package app.base2

class ShowEvent(val show: Boolean) : BaseEvent()
