/*
 * Holds the fields of a chat or room record returned during registration.
 */
package com.daltavia.feature.login.register

import com.daltavia.core.common.bean.BaseBean

class RegChatBean : BaseBean() {
    var chat_id: String? = null
    var room_id: Int? = null
    var source: Int? = null
    var version: Int = 0
    var room_type: Int = 20001
    var mode: Int = 0
}
