package com.cydanix.feature.appwidget.appwidget_api.bean

import com.cydanix.core.common.data.member.Member

import com.daltavia.core.common.bean.BaseBean

/**
 * @description: 桌面小组件的动态列表数据类
 */
class WidgetMomentBeanList : BaseBean() {

    /**
     * 好友Member信息
     */
    var friend_info: Member? = null

    /**
     * 好友数
     */
    var friend_nums: Int? = null

    /**
     * 动态列表
     */
    var list: List<WidgetMomentBean>? = null

    /**
     * 场景
     */
    var scene: Int? = null

}
