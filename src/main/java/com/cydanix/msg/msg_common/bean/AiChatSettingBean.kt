package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * <p> AI聊 每个会话的配置信息
 **/
class AiChatSettingBean : BaseBean() {
    // 这个会话是否是AI聊的会话
    var ai_reply = 0 // 0：非AI聊会话  1：是否是AI聊会话
    /**
     * Snake_case names are kept so the fields line up with the JSON keys; renaming one would leave
     * it unfilled.
     */
    var conf_charator: MutableList<String>? =
        null  // 礼貌 活泼 认真 浪漫 搞笑
    var func_close = 0 // 0：无功能展示  1：展示功能
    var msg_history = 0 // 0：历史消息为空  1：历史消息不为空
    var user_charator:String? = null // 礼貌 活泼 认真 浪漫 搞笑
}
