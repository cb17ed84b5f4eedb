/*
 * Event carrying a handle string plus optional untyped extras.
 */
package app.route.args

import app.base2.BaseEvent

class HandleArgs(val handle: String, val extras: Any? = null) : BaseEvent()
