/*
 * Event carrying a type string and an optional gameId, defaulting null.
 */
package app.model

import app.base2.BaseEvent

class TypeGameBean(var type: String?, var gameId: String? = null) : BaseEvent()
