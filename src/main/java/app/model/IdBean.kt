/*
 * Event carrying a single nullable, mutable string id.
 */
package app.model

import app.base2.BaseEvent

class IdBean(var id: String?) : BaseEvent()
