/*
 * Contract for reporting open, expand, active and enable flags, with Boolean-returning setters for
 * open and expand.
 */
package com.cydanix.msg.msg_api.conversation.dialog

interface BooleanStateListener {

    fun setOpen(isOpen: Boolean): Boolean

    fun isOpen(): Boolean

    fun isActive(): Boolean

    fun isExpand(): Boolean

    fun isEnable(): Boolean

    fun setExpand(isOpen: Boolean): Boolean
}
