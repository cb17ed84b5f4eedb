/*
 * Creates a new LoopAnimController on each call; nothing is cached or shared.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.garden.anim.LoopAnimController

object NewMemberRelationSupplier : () -> LoopAnimController {
    override fun invoke(): LoopAnimController {
        return LoopAnimController()
    }
}
