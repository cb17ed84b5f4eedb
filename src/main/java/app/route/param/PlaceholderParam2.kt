/*
 * A BaseEvent subclass with no state of its own, used only as a type.
 */
package app.route.param

import app.base2.BaseEvent

class PlaceholderParam2 : BaseEvent()
