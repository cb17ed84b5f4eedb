/*
 * Event carrying a single mutable conversation id in conId.
 */
package app.message.bean

import app.base2.BaseEvent

class ConIdRequest(var conId: String) : BaseEvent()
