/*
 * Groups TabBarConfig entries under apps; the list itself may be null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TabBarConfigWrapper : BaseBean() {
    var apps: List<TabBarConfig>? = null


}
