/*
 * Online state of a member: a display text plus a numeric status. Both string views, onlineStr and
 * statusValue, map the status to fixed constants.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

class OnlineStatus : BaseBean() {

    @JvmField
    var text: String? = null
    @JvmField
    var status: Int = 0 // 0：未知；1：在线；2：离开；3：离线

    // 0：未知；1：在线；2：离开；3：离线
    val onlineStr: String?
        get() = if (status == 1) ONLINE else if (status == 2)
            LEAVE
        else if (status == 3)
            OFFLINE
        else
            UNKNOWN

    companion object {
        const val ONLINE = "online"
        const val LEAVE = "leave"
        const val OFFLINE = "offline"
        const val UNKNOWN = ""

        /**
         * Maps 1, 2 and 3 to ONLINE, LEAVE and OFFLINE. Every other value, for example 0 or 5,
         * maps to UNKNOWN.
         */
        fun toStatusText(status: Int): String {
            return if (status == 1) ONLINE else if (status == 2)
                LEAVE
            else if (status == 3)
                OFFLINE
            else
                UNKNOWN
        }
    }

    /**
     * Same mapping as onlineStr, but it goes through toStatusText and is typed non-null.
     */
    val statusValue: String
        get() = toStatusText(status)
}
