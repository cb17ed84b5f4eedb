/*
 * Holds the default home tab index, which starts at zero.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class HomeTabConfig: BaseBean() {
    var init_tab_index = 0 // 默认的tab
}
