/*
 * Carries a lobby member count, defaulting to 0, and optional avatar strings.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class LorvoTraCountBean : BaseBean() {
    var lobby_members_count: Int = 0 // 游戏大厅的人数
    var avatar_list: List<String>? = null
}
