/*
 * Holds one CP gift package activity: whether it is active, its type, texts, countdown and a list
 * of progress packages.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class ActivityCPGiftPackage : BaseBean() {
    var activate: Boolean? = false

    /** 活动类型 */
    var activity_type: Int? = 0

    /** 描述 */
    var description: String? = null

    /** 剩余时间 */
    var end_countdown: Long? = 0

    /**
     * Copies end_countdown's value once, at construction, so later assignments to end_countdown do
     * not change it.
     */
    var end_at: Long? = end_countdown

    /** 礼物进度包列表 */
    var progress_list: List<ActivityProduct>? = null

    var sub_title: String? = null

    /** 标题 */
    var title: String? = null

}
