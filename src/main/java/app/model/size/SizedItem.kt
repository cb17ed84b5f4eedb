/*
 * Declares a BaseEvent subtype with one mutable integer size, which can change after construction.
 */
package app.model.size

import app.base2.BaseEvent

class SizedItem(
    var size: Int
) : BaseEvent()
