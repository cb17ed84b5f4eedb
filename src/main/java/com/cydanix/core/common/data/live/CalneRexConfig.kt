/*
 * Bean holding an optional list of DressConfig entries; null until assigned.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class CalneRexConfig : BaseBean() {
    var setting: List<DressConfig>? = null
}
