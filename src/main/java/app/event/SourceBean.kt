/*
 * Event holding one nullable from string that is passed in at construction.
 */
package app.event

import app.base2.BaseEvent

class SourceBean(val from: String?) : BaseEvent()
