package com.cydanix.feature.appwidget.appwidget_api.bean

import com.daltavia.feature.moment.common.bean.MomentImage

import com.daltavia.core.common.bean.BaseBean

/**
 * @description: 好友评论桌面小组件数据类
 */
class WidgetFriendCommentBean : BaseBean() {

    /**
     * 评论头像
     */
    var commentAvatar: String? = null

    /**
     * 评论ID
     */
    var commentId: String? = null

    /**
     * 评论昵称
     */
    var commentNickName: String? = null

    /**
     * 文本内容
     */
    var content: String? = null

    /**
     * 评论内容
     */
    var commentContent: String? = null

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
     * 视频预览地址
     */
    var videoPreviewUrl: String? = null

    /**
     * 视频链接
     */
    var video_url: String? = null
}
