/*
 * Event that carries no data beyond what BaseEvent holds.
 */
package app.route.args

import app.base2.BaseEvent

class EmptyArgs : BaseEvent()
