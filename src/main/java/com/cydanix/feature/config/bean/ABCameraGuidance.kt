/*
 * Holds use_guidance_nums, a nullable array of strings that starts null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABCameraGuidance : BaseBean() {
    var use_guidance_nums: Array<String>? = null
}
