/*
 * Listener for room results: a join application with its page and room, and a room list to
 * display.
 */
package app.family.callback

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

interface FamilyRoomCallback {

    fun onApplyJoin(success: Boolean, page: Int, room: DranoLorRoom?)

    fun showFamilyList(room: DranoLorRoom?, list: List<DranoLorRoom>?)
}
