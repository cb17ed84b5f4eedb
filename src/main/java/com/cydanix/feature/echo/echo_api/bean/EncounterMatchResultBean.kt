/*
 * Holds only the matched session's chat_id, which is null until set.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 相遇匹配结果bean 返回结果为那个session的chat_id
 */
class EncounterMatchResultBean : BaseBean() {
    var chat_id : String? = null
}
