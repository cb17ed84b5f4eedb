/*
 * Event carrying a sender id together with an input state string.
 */
package app.message.bean

import app.base2.BaseEvent

class SendInputRequest(var sendUId: String, var inputState: String) : BaseEvent()
