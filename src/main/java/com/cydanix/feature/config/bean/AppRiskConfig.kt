/*
 * Holds the risk-control settings: a master switch, a sex filter for new users, a package risk
 * list, whitelisted user ids and a flag for the retention popup.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AppRiskConfig : BaseBean() {
    /**
     * 是否开启 true: 开
     */
    var is_switch_on: Boolean = false
    /**
     * 新用户过滤性别
     */
    var limit_sex: Int = 0

    /**
     * 包名列表
     */
    var android_risk_package_list: List<PackageRiskBean>? = null
    /**
     * 新用户白名单
     */
    var whitelist_ids: List<String>? = null

    /**
     * 系统筛留存用户弹窗，true: 开启
     */
    var check_quality_user: Boolean = false
}
