package com.cydanix.game.mesh.bean

import com.daltavia.core.common.bean.BaseBean

/** The mesh game login code (get_code). */
class MeshTokenBean : BaseBean() {
    var ssToken: String? = null
}
