/*
 * Holds the list of strings to show.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class YunYingConfig: BaseBean() {
    var show_list: List<String>? = null // 显示列表
}
