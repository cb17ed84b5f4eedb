/*
 * Event carrying whether the first item should auto-play; defaults false.
 */
package app.model

import app.base2.BaseEvent

class AutoPlayBean(val autoPlayFirst: Boolean = false) : BaseEvent()
