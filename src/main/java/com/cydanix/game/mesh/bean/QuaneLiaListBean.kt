package com.cydanix.game.mesh.bean

import com.cydanix.feature.common.bean.bean.QuaneLiaBean
import com.daltavia.core.common.bean.BaseBean

/** The mesh game list (get_game_list): the games to pre-download. */
class QuaneLiaListBean : BaseBean() {
    var quaneLiaList: List<QuaneLiaBean>? = null
}
