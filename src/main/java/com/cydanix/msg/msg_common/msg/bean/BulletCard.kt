/*
 * Holds the logo and text of a popup message card.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 弹窗消息卡片
 */
class BulletCard : BaseBean() {
    var logo: String? = null //logo
    var content: String? = null //内容
}
