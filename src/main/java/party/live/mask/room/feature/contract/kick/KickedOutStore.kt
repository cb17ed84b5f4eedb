package party.live.mask.room.feature.contract.kick

import android.content.Context
import app.storage4.KvStoreManager
import session.UserSession

/**
 * Rooms the member was kicked out of: the time of the kick per member and room, kept until the
 * member enters that room again with a new mask.
 */
object KickedOutStore {
    const val PREFIX = "mask_room_kicked_out"

    private fun key(valueId: String) = "kicked_out_time_${UserSession.getUserId()}_$valueId"

    /** Keeps that the member was kicked out of [valueId] (PREFIX_roomId) now, with the [reason] given. */
    fun save(context: Context?, valueId: String, reason: String?) {
        KvStoreManager.getStore().putLong(key(valueId), System.currentTimeMillis())
        KvStoreManager.getStore().putString(key(valueId) + "_reason", reason)
    }

    fun isKickedOut(context: Context?, valueId: String): Boolean = KvStoreManager.getStore().getLong(key(valueId), 0) > 0
}
