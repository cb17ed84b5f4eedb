/*
 * Declares one callback that receives a player id with the host SEI info received for that player.
 */
package chorus.sei

import im.zego.ktv.chorus.model.HostSEIInfo

interface SeiListener {
    fun onPlayerRecvSEI(playerId: String, seiInfo: HostSEIInfo)
}
