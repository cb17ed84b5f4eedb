/*
 * Event carrying a dialog type string and optional untyped extras.
 */
package app.route.args

import app.base2.BaseEvent

class DialogArgs(val dialogType: String, val extras: Any? = null) : BaseEvent()
