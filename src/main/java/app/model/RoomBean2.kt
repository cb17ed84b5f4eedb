/*
 * Event carrying an isMini flag and a nullable roomId.
 */
package app.model

import app.base2.BaseEvent

class RoomBean2(var isMini: Boolean, var roomId: Int?) : BaseEvent()
