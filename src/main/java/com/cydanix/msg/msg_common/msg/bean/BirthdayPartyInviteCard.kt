/*
 * Carries a birthday party invite card's title, background image, text and booking id.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 生日会邀请卡片
 */
class BirthdayPartyInviteCard : BaseBean() {
    var title: String? = null //标题
    var icon: String? = null //背景图
    var content: String? = null //内容
    var book_id: Int = 0  //预约id
}
