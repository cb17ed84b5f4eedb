/*
 * Host certification settings: a page address and a show flag that is null when unset.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class HostCertification : BaseBean() {
    // 房主认证配置
    var h5_url:String? = null
    var is_show:Boolean? = null
}
