/*
 * Maps a numeric online status to a text constant. Both getters derive their value from status
 * through textOf and ignore the text field.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class OnlineStatus : BaseBean() {
    companion object {
        const val ONLINE = "online"
        const val LEAVE = "leave"
        const val OFFLINE = "offline"
        const val UNKNOWN = ""

        /**
         * 1, 2 and 3 map to ONLINE, LEAVE and OFFLINE; any other value, including the default 0,
         * gives UNKNOWN.
         */
        fun textOf(status: Int): String {
            return when (status) {
                1 -> ONLINE
                2 -> LEAVE
                3 -> OFFLINE
                else -> UNKNOWN
            }
        }
    }

    //integer: 1在线,2离开,3离线,其他:未知
    @JvmField
    var status: Int = 0
    @JvmField
    var text: String? = null

    val onlineStr: String
        get() = textOf(status)

    val statusValue: String
        get() = textOf(status)
}
