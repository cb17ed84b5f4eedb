/*
 * Event carrying a nullable room id and mode, both mutable after posting.
 */
package app.base2

class RoomModeEvent(var room_id: Int?, var mode: Int?) : BaseEvent()
