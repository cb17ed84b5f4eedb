/*
 * A BaseEvent that carries an index, which may be null.
 */
package app.route.param

import app.base2.BaseEvent

class IndexParam(val index: Int?) : BaseEvent()
