/*
 * Holds a banner image address and a jump address, both nullable strings.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PayBannerConfig : BaseBean() {
    var img_url: String? = null
    var jump_url: String? = null
}
