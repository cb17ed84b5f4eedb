/*
 * Event carrying a source string in from, which defaults to empty.
 */
package app.message.bean

import app.base2.BaseEvent

class SourceRequest(var from: String = "") : BaseEvent()
