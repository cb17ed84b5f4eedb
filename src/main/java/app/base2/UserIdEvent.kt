/*
 * Event carrying a nullable, mutable user id string to its subscribers.
 */
package app.base2

class UserIdEvent(var userId: String?) : BaseEvent()
