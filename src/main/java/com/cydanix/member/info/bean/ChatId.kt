package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 会话ID描述
 **/
data class ChatId(

        var conversation_id: String? = null,

        var chat_id: String? = null): BaseBean()
