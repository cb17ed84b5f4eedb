/*
 * One AI-generated reply holding its text, numeric key, type and personality style, each starting
 * null.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class AiContentsItem : BaseBean() {

    // 内容
    var content: String?=null
    // 生成内容唯一key值
    var msg_id: Int?=null
    // 生成内容类型
    var type: String?=null
    // 个性风格
    var user_charator:String? = null
}
