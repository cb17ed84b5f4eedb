/*
 * Describes one second-level moment tab; tab_id takes one of the companion ids and starts at
 * TAB_ID_ALL.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.LabelBean

class MomentSecondTab : BaseBean() {
    var tab_id = TAB_ID_ALL
    var tab_title: String? = null
    var tab_selected: Boolean = false
    var label_ids: List<LabelBean>? = null
    var release_template: String? = null

    /**
     * Six ids from 0 to 5, one per tab kind.
     */
    companion object {
        const val TAB_ID_ALL = 0
        const val TAB_ID_CPDD = 1
        const val TAB_ID_CITY = 2 //同城Tab ID
        const val TAB_ID_GAME = 3 // 游戏区 ID
        const val TAB_ID_TREE_HOLE = 4 //视频树洞
        const val TAB_ID_MOOD = 5 //情绪晴雨表
    }
}
