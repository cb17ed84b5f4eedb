package com.cydanix.feature.appwidget.appwidget_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @description: 表情包桌面小组件数据类
 */
class WidgetEmojiBean : BaseBean() {

    /**
     * 头像
     */
    var avatar: String? = null

    /**
     * 表情更新时间，时间戳
     */
    var emoji_update_at: Long? = null

    /**
     * 表情ID
     */
    var emoticon_id: Int? = null

    /**
     * 用户ID
     */
    var member_id: String? = null

    /**
     * 数量
     */
    var num: Int? = null

}
