/*
 * Carries a single nullable pop_image string, which stays null until assigned.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

class FirstPayData : BaseBean() {
    var pop_image: String? = null
}
