/*
 * Fieldless BaseEvent subclass with no constructor parameters or overridden members.
 */
package app.event

import app.base2.BaseEvent

class ChatInviteBean : BaseEvent()
