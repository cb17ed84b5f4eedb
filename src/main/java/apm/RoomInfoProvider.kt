package apm

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import liveroom.LivingRoomInfoHolder

/**
 * The room that the game engines play in, asked from the provider the room registered
 * (GameEngineRegistry.setProvider); `from` names the asking engine.
 */
object RoomInfoProvider {

    fun getRoom(from: String): DranoLorRoom? = LivingRoomInfoHolder.getProvider()?.getLiveRoomInfo(from)

    fun currentRoomId(from: String = "sud"): String? = LivingRoomInfoHolder.getProvider()?.getRoomId(from)
}
