/*
 * Holds two nullable real-name tip texts, auth and notice, null by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ComplianceTipsConfig : BaseBean() {

    var real_name_auth_tips: String? = null
    var real_name_notice_tips: String? = null
}
