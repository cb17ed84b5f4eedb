/*
 * Extra room data carrying the linked game card, null when absent.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class MomentLiveExtBean : BaseBean() {
    //游戏房关联游戏
    var game_card: PublicLiveCategoryBean? = null
}
