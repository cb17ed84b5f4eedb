/*
 * Event carrying one duration, its value given in milliseconds.
 */
package app.route.args

import app.base2.BaseEvent

class DurationArgs(val millisecond: Long) : BaseEvent()
