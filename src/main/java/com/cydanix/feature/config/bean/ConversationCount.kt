package com.cydanix.feature.config.bean

/**
 * Extends BaseSwitch with a conversation cap that defaults to 10 when unset.
 */
class ConversationCount : BaseSwitch() {
    var max_conversation_count: Int = 10
}
