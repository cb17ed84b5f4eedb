/*
 * Lists the apps that have the discount tip enabled; null when no list is set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AliPayDiscountTipAppSwitch : BaseBean() {
    /**
     * 开启的app
     */
    var enable_apps: List<String>? = null
}
