/*
 * Callback for pushing room data, possibly null, into the fleet UI.
 */
package fleet.ui

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

interface FleetUiListener {
    fun refreshFleetUI(data: DranoLorRoom?)
}
