/*
 * Bean pairing a nullable guard record with a nullable gift wall list.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class GiftGuardBean : BaseBean() {

    var guard: GuardBean? = null
    var gift_wall: List<GiftWall>? = null
}
