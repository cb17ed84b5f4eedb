/*
 * Two compliance flags, report_risk_top and get_money, both false unless set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ComplianceRiskBean : BaseBean() {

    var report_risk_top: Boolean = false
    var get_money: Boolean = false
}
