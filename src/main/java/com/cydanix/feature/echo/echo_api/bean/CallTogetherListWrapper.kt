/*
 * Wraps the room entry list, which may be null as well as empty.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

// 一起开黑房间列表包装类
class CallTogetherListWrapper : BaseBean() {
    var list: List<CallTogetherInfoBean>? = null // 房间列表
}
