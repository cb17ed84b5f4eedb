/*
 * Wraps a CP gift activity with the user's id, activity status, start time and CP data;
 * canShowActivity takes visibility from the nested activity.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP礼物活动包
 */
class ActivityCPGiftPackageBean : BaseBean() {

    var activity: ActivityCPGiftPackage? = null

    var user_id = 0

    /** 活动状态：0 未开始，1、2 进行中，3 已结束 */
    var status: Int? = null

    /** 开始时间 */
    var starttime: String? = null

    /** 当前用户在活动中的 CP 数据 */
    var cp_data: CPGiftPackageCpData? = null

    /**
     * Treats a missing activity or a null activate flag as false.
     */
    fun canShowActivity(): Boolean {
        return activity?.activate ?: false
    }
}
