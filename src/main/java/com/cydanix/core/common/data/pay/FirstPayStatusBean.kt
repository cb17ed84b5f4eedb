/*
 * Holds an activation flag, header, footer and page images, hint text and a display deadline;
 * activate starts null, not false, while deadline starts at 0.
 */
package com.cydanix.core.common.data.pay

import com.daltavia.core.common.bean.BaseBean

class FirstPayStatusBean: BaseBean() {
    //是否激活
    var activate : Boolean? = null
    //主图
    var header_image  : String? = null
    //底部图
    var footer_image  : String? = null
    //背景图
    var page_image  : String? = null
    //提示文案
    var hint : String? = null
    //显示截止时间
    var deadline : Long? = 0
}
