/*
 * Mutable pair of an enabled flag, false at first, and a MicRole starting as UNKNOWN.
 */
package app.room.state

import live.common.MicRole

class StatusHolder {
    var enabled: Boolean = false
    var status: MicRole = MicRole.UNKNOWN
}
