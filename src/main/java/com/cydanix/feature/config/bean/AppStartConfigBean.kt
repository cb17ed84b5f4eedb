/*
 * Holds the startup popup settings; both fields are nullable, enable starts false and interval
 * starts null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AppStartConfigBean : BaseBean() {
    /**
     * 请求间隔
     */
    var interval: Long? = null

    /**
     * 是否弹
     */
    var enable: Boolean? = false
}
