/*
 * Event carrying one non-null Int type value.
 */
package app.route.args

import app.base2.BaseEvent

class TypeArgs(val type: Int) : BaseEvent()
