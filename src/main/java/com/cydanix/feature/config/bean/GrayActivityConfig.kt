package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 灰度配置
 */
class GrayActivityConfig : BaseBean(){
    // 社交页面新tab
    var tt_tab_gray_switch:Boolean? = false
}
