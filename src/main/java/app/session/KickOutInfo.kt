/*
 * Event for a forced logout, whose time defaults to the moment of creation in epoch milliseconds.
 */
package app.session

import app.base2.BaseEvent

class KickOutInfo(
    val kickOut: Boolean = false,
    val time: Long = System.currentTimeMillis(),
    val isAudit: Boolean = false,
    val logoutDays: Int = 30,
    val from: String = ""
) : BaseEvent() {
    /**
     * The string form prints only kickOut, time and from, leaving out isAudit and logoutDays.
     */
    override fun toString(): String {
        val clazz = KickOutInfo::class.java
        return "${clazz.simpleName}(" +
                "kickOut=$kickOut" +
                ",time=$time" +
                ",from=$from" +
                ")"
    }
}
