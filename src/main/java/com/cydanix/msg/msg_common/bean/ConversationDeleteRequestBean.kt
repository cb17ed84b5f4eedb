/*
 * Lists the member ids whose conversations a delete request targets.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * <p> 删除会话请求体
 **/
class ConversationDeleteRequestBean : BaseBean() {
    var target_list: MutableList<String>? = null // member的list id集合
}
