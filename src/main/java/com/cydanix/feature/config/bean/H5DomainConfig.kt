/*
 * Pairs an app identifier with that app's alternative H5 domain.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class H5DomainConfig : BaseBean() {
    var app_id: String? = null //: 当前应用标志
    var h5_alternative_domain_name: String? = null //: 替代的h5域名
}
