package com.cydanix.core.common.data.wechat

import com.daltavia.core.common.bean.BaseBean

/**
 * 后端接口调用结果的封装
 */
class WxLoginVerifyResult : BaseBean() {

    //接口中所拥有的数据
    var loginBean: WxLoginBean? = null

    //操作是否成功
    var success: Boolean? = null

    //操作类型
    var verifyAction: String? = null

}
