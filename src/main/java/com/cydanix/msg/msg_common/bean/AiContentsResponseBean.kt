/*
 * Wraps the list of AI content items, and the list may be null.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class AiContentsResponseBean : BaseBean() {

    var response: MutableList<AiContentsItem>? = null
}
