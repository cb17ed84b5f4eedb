/*
 * Room operations: live status updates and checks report their result through Boolean callbacks,
 * alongside room name, room id and room info lookups.
 */
package lifecycle

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

interface DranoLorRepository {
    fun updateLiveStatus(roomId: String?, callback: (Boolean) -> Unit)
    fun checkLiveStatus(roomId: String?, callback: (Boolean) -> Unit)
    fun getRoomName(from: String?): String
    fun getRoomId(from: String?): String
    fun getLiveRoomInfo(from: String? = null): DranoLorRoom?
}
