/*
 * Holds a fleet-creation draft: the selected games, the selected areas and the fleet name. The
 * lists start empty and the name starts null.
 */
package com.cydanix.dranolor.dranolor_api.fleet.bean

import com.cydanix.feature.config.bean.AreaItem
import com.cydanix.feature.config.bean.GameItem
import com.daltavia.core.common.bean.BaseBean

public class CreateFleetCacheData : BaseBean() {
    var selectGame: List<GameItem> = mutableListOf()
    var selectArea: List<AreaItem> = mutableListOf()
    var fleetName: String? = null
}
