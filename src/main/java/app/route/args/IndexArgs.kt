/*
 * Event carrying one index, which may be null.
 */
package app.route.args

import app.base2.BaseEvent

class IndexArgs(val index: Int?) : BaseEvent()
