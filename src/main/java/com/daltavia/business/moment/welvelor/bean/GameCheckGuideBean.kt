/*
 * Carries whether a game type and partition need a guide.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class GameCheckGuideBean : BaseBean() {
    var game_type = 0

    var partition = 0

    var need_guide = false
}
