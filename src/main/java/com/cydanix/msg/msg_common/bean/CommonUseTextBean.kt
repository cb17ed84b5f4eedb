package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * <p> 常用语的文字
 **/
class CommonUseTextBean : BaseBean() {
    var id: String? = null
    var title: String? = null  // 文字标题
    var text: String? = null  // 文字
    var save_at: Long = System.currentTimeMillis() // 保存的时间 毫秒 sort 排序用到
    /**
     * Defaults to "text"; the audio bean uses "audio" for the same field.
     */
    var msg_type: String? = "text" // 新的消息体中必须要用
}
