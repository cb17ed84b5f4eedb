/*
 * An event built on BaseEvent that carries a mutable integer type tag.
 */
package app.message

import app.base2.BaseEvent

class TypedMessage(var type: Int) : BaseEvent() {

    companion object
}
