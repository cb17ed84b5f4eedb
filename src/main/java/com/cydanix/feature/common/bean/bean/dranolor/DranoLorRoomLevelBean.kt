/*
 * Room level value and optional badge URL, held in DranoLorExtBean.room_level.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class DranoLorRoomLevelBean : BaseBean() {

    var level = 0
    var badge_url: String? = null
}
