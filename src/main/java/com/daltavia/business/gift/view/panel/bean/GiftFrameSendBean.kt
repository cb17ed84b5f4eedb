/*
 * Send parameters for one gift; gift_id and package_gift_id have no defaults, so every caller must
 * pass them, even as null.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
data class GiftFrameSendBean(
    var gift_id: Int,
    var scene_type: String? = null,
    var scene_id: String? = null,
    var category: String? = null,
    var target_id: String? = null,
    var package_gift_id: Int?,
) : BaseBean()
