/*
 * Wraps one nullable ChatObtainIntegralRule, so callers must handle a null rule.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PrivateChatRuleBean : BaseBean() {
    var rule: ChatObtainIntegralRule? = null
}
