/*
 * Pairs conversation_id and chat_id, both nullable and null by default.
 */
package com.cydanix.member.shitu.bean

import com.daltavia.core.common.bean.BaseBean

data class ShituChatId(var conversation_id: String? = null, var chat_id: String? = null): BaseBean()
