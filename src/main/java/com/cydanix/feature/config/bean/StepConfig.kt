/*
 * Holds a single num_max value, nullable but defaulting to 0.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class StepConfig : BaseBean() {
    var num_max: Int? = 0
}
