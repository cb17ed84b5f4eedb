package cn.com.cydanix.feature.maskedball.maskedball_api.common.storage

import android.content.Context
import party.live.mask.room.feature.contract.kick.KickedOutStore

/** What the room keeps on the device: the rooms the member was kicked out of (see KickedOutStore). */
object Bundle {
    const val KICK_OUT_KEY = KickedOutStore.PREFIX

    fun save(context: Context?, key: String, reason: String?) = KickedOutStore.save(context, key, reason)
}
