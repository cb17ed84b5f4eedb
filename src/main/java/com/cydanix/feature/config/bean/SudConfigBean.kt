/*
 * Holds two Boolean switches, both off by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class SudConfigBean : BaseBean() {
    //是否开启 SUD
    var sud_switch: Boolean = false
    //true为申请小房间最新模式 
    var sswd_use_new_mode: Boolean = false
}
