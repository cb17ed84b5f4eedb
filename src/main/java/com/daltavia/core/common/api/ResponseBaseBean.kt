package com.daltavia.core.common.api

import com.daltavia.core.common.bean.BaseBean

open class ResponseBaseBean<T>() : BaseBean() {

    // 标准字段 - 错误码
    var code = 0

    // 标准字段 - 错误信息
    var error: String? = null
    var real_name: String? = null

    // The check a refusal asks for (e.g. 50061's real-name scene), which ApiResult reads as scene
    var scene: String? = null

    // 标准字段 - 数据
    var data: T? = null

    // 是否成功
    val isSuccess: Boolean
        get() = code == 0
}
