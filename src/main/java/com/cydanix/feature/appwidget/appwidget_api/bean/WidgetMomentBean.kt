package com.cydanix.feature.appwidget.appwidget_api.bean

import com.daltavia.feature.moment.common.bean.MomentImage
import com.daltavia.feature.moment.common.bean.MomentState

import com.daltavia.core.common.bean.BaseBean

/**
 * @description: 桌面小组件的动态数据类
 */
class WidgetMomentBean : BaseBean() {

    /**
     * 内容
     */
    var content: String? = null

    /**
     * 内容分类
     */
    var content_category: Int? = null

    /**
     * 创建时间戳
     */
    var created_at_unix: Long? = null

    /**
     * 动态状态
     */
    var current_state: MomentState? = null

    /**
     * 默认封面
     */
    var default_image: String? = null

    /**
     * 图片列表
     */
    var images: List<MomentImage>? = null

    /**
     * 动态ID
     */
    var moment_id: String? = null

    /**
     * 动态作者昵称
     */
    var postor_nickname: String? = null

    /**
     * @description: 回复者的用户ID
     */
    var member_id_replied: String? = null

    /**
     * @description: 是否回复了我
     */
    var replied_me: Boolean? = false

    /**
     * 视频地址
     */
    var video_url: String? = null
}
