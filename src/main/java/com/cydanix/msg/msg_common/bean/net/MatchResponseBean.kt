/*
 * The four response fields use @JvmField, so Java callers read them directly without getters. The
 * strings start null and is_matched starts false.
 */
package com.cydanix.msg.msg_common.bean.net

import com.daltavia.core.common.bean.BaseBean

class MatchResponseBean : BaseBean() {
    @JvmField
    var tost: String? = null
    @JvmField
    var is_matched: Boolean = false
    @JvmField
    var chat_id: String? = null
    @JvmField
    var scene_name: String? = null
}
