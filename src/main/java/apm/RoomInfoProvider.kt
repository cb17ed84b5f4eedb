package apm

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import liveroom.LivingRoomInfoHolder

/**
 * The room that the game engines play in, asked from the provider the room registered
 * (GameEngineRegistry.setProvider); `from` names the asking engine.
 */
object RoomInfoProvider {

    fun getRoom(from: String): DranoLorRoom? = LivingRoomInfoHolder.getProvider()?.getLiveRoomInfo(from)

    /** The current room's id (the provider's getRoomId answers a JSON text, not the id). */
    fun currentRoomId(from: String = "sud"): String? = getRoom(from)?.id
}
