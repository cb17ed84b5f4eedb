/*
 * Holds a password check outcome as a nullable flag that starts false.
 */
package com.cydanix.member.setting.bean

import com.daltavia.core.common.bean.BaseBean

class PasswordCheckResult: BaseBean() {
    var result: Boolean? = false
}
