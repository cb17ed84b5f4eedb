/*
 * A Function0 whose invoke has no effect, usable wherever a no-argument callback fits.
 */
package com.cydanix.dranolor.dranolor_api.view

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
