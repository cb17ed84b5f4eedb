/*
 * Holds popup and generation timing settings. pop_max_times_today is a val set to 6, so Kotlin
 * code cannot reassign it.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AiMomentTemplateSetting : BaseBean(){
    var switch = false
    var pop_delay_mills:Long? = 10000L
    val pop_max_times_today = 6
    var ai_generate_timeout:Long = 15000
}
