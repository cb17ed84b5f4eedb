/*
 * Singleton action that asks the shared NavManager to pop its back stack.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.cpgift.NavManager

internal object ClosePopBackStackAction : () -> Unit {
    override fun invoke() {
        NavManager.instance.popBackStack()
    }
}
