/*
 * Singleton factory lambda; each invoke builds a new RedPacketTaskModel through its no-argument
 * constructor.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.redpacket2.RedPacketTaskModel

object NewMemberDialogFactory : () -> RedPacketTaskModel {
    override fun invoke(): RedPacketTaskModel {
        return RedPacketTaskModel()
    }
}
