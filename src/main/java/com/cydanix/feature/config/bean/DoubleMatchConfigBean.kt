/*
 * Holds a single test switch that stays false unless explicitly set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class DoubleMatchConfigBean : BaseBean() {
    var test_switch = false
}
