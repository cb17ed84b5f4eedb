package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP礼物活动包
 */
class ActivityCPGiftPackageBean : BaseBean() {

    var activity: ActivityCPGiftPackage? = null

    var user_id = 0

    /**
     * A null activity or a null activate flag both count as hidden.
     */
    fun canShowActivity(): Boolean {
        return activity?.activate ?: false
    }
}
