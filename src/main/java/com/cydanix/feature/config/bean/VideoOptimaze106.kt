/*
 * Holds a toggle, a white list and integer id tails as constructor properties with defaults, so a
 * no-argument call still works.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class VideoOptimaze106(
    var toggle: Boolean? = false,            // 开关
    var white_list: ArrayList<String>? = null,   // 白名单
    var id_tails: ArrayList<Int>? = null        //豁免后两尾
) : BaseBean() {
    companion object
}
