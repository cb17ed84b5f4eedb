/*
 * Holds a nullable has_me flag, which is false unless the source sets it.
 */
package com.cydanix.startup.bean

import com.daltavia.core.common.bean.BaseBean

class CheckUploadBean : BaseBean() {
    var has_me: Boolean? = false
}
