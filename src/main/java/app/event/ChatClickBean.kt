/*
 * Forwards its clickChat flag, false by default, to the RegLastStepClickEvent constructor.
 */
package app.event

import mainevent.RegLastStepClickEvent

class ChatClickBean(val clickChat: Boolean = false) : RegLastStepClickEvent(clickChat)
