/*
 * Wraps a nullable list of Gift objects, which is null until set.
 */
package com.cydanix.keepsake.bean

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

class KeepsakeGiftListBean : BaseBean() {
    var gift: List<Gift>? = null
}
