/*
 * Event carrying a single mutable integer type value.
 */
package app.model

import app.base2.BaseEvent

class TypeBean(var type: Int) : BaseEvent()
