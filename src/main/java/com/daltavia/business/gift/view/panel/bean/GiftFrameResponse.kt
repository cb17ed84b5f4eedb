/*
 * Carries a nullable Gift list, kept by @Keep through code shrinking.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

@Keep
class GiftFrameResponse : BaseBean() {
    var item_list: List<Gift>? = null
}
