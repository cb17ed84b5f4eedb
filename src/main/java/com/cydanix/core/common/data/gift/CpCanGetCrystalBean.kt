/*
 * Holds one mutable flag, can_get, which stays false unless something sets it.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class CpCanGetCrystalBean : BaseBean() {
    var can_get: Boolean = false
}
