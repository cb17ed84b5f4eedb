/*
 * Empty BaseEvent subclass; only its type sets it apart.
 */
package dranolor.marker

import app.base2.BaseEvent

class PlaceholderTypeB : BaseEvent()
