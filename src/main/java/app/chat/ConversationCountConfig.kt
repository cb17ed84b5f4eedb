/*
 * Reads the conversation-count settings from the channel configuration, giving fixed fallbacks
 * when the setting or its fields are absent.
 */
package app.chat

import com.cydanix.ChannelConfigProvider

/**
 * 会话数量配置
 */
object ConversationCountConfig {
    private val TAG = ConversationCountConfig::class.java.simpleName
    
    /**
     * 是否开启会话数量功能
     */
    fun isConversationCountEnabled(): Boolean {
        // Only an explicit true counts as enabled; a missing setting or a null switch yields
        // false.
        return ChannelConfigProvider.getChannelSetting()?.conversation_count?.switch == true
    }
    
    /**
     * 获取最大会话数量
     */
    fun getMaxConversationCount(): Int {
        // Falls back to 10 when the channel setting or its max_conversation_count field is null.
        return ChannelConfigProvider.getChannelSetting()?.conversation_count?.max_conversation_count ?: 10
    }
    
    /**
     * 检查聊天会话功能是否启用
     * @return 是否启用
     */
    fun isChatConversationEnabled(): Boolean {
        return isConversationCountEnabled()
    }
}
