package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * One game entry above the moment list: game type, icon and name.
 */
class MomentTopEnterBean : BaseBean() {
    var game_ty: Int? = null
    var icon: String? = null
    var nickname: String? = null
}
