/*
 * Start page tab indexes for four app variants; three default to 1, and the cydanix v2 one
 * defaults to 0.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class LaunchPageConfig : BaseBean() {

    var launche_index_tianu: Int = 1 // 启动页的tab
    var launche_index_cydanix: Int = 1  // 启动页的tab
    var launche_index_cydanix_v2: Int = 0  // 启动页的tab
    var launche_index_foru: Int = 1  // 启动页的tab
}
