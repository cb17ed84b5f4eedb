/*
 * Groups three optional StepConfig entries, one per step, each null by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ThreeMicTaskConfigBean : BaseBean() {
    var step1: StepConfig? = null
    var step2: StepConfig? = null
    var step3: StepConfig? = null
}
