/*
 * Holds an off-by-default switch and a nullable forcus_text string.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class Chat3ConfigBean : BaseBean() {

    var switch = false

    var forcus_text: String? = null

}
