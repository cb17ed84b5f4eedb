package msg

/**
 * Room message types (DranoLorRoomMsg.msgType); each value is its own name, as the callers'
 * inlined constants ("ENTER_ROOM", "MIC_CHANGE", ...) show.
 */
object MsgTypes {
    @JvmStatic
    fun getInstance(): MsgTypes = this

    const val CHAT_MESSAGES = "CHAT_MESSAGES"
    const val TEXT_SHOWY_REMIND = "TEXT_SHOWY_REMIND"
    const val TRYST2_MESSAGES = "TRYST2_MESSAGES"
    const val BLIND_BOX_GIFT_BROADCAST = "BLIND_BOX_GIFT_BROADCAST"
    const val SEND_RING_WORLD_MSG = "SEND_RING_WORLD_MSG"
    const val SMASHING_GOLDEN_PIG = "SMASHING_GOLDEN_PIG"
    const val ENTER_ROOM_EFFECT = "ENTER_ROOM_EFFECT"
    const val RED_PACKET_RAIN_BOSS = "RED_PACKET_RAIN_BOSS"
    const val MAGIC_CAT_LOTTERY_BROADCAST = "MAGIC_CAT_LOTTERY_BROADCAST"
    const val JOIN_ROOM_MOUNT_MSG = "JOIN_ROOM_MOUNT_MSG"
}
