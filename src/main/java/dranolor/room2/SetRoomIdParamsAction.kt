/*
 * Writes the given room id into a WssParams object, replacing any room_id it already held.
 */
package dranolor.room2

import com.daltavia.core.wss.bean.WssParams

internal class SetRoomIdParamsAction(private val roomId: String) : (WssParams) -> Unit {
    override fun invoke(params: WssParams) {
        applyRoomId(params)
    }

    private fun applyRoomId(params: WssParams) {
        params.room_id = roomId
    }
}
