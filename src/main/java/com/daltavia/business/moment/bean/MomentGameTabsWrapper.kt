/*
 * Bundles the game entry list with a lobby count result; both fields start null.
 */
package com.daltavia.business.moment.bean

import com.cydanix.core.common.data.live.LorvoTraCountBean
import com.daltavia.core.common.bean.BaseBean

class MomentGameTabsWrapper : BaseBean() {
    var game_entry_list: List<MomentTopEnterBean>? = null
    var lobby_result: LorvoTraCountBean? = null
}
