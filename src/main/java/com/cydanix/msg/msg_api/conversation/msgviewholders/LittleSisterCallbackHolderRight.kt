package com.cydanix.msg.msg_api.conversation.msgviewholders

/**
 * This holder passes no view to the base holder, and its constructor is protected.
 */
class LittleSisterCallbackHolderRight protected constructor() : BaseMsgViewHolder(null) {
}
