/*
 * When invoked, only asks NavManager to pop its back stack.
 */
package com.cydanix.member.tt.fragment

import app.live.cpgift.NavManager

internal object ResetStateAction : () -> Unit {
    override fun invoke() {
        NavManager.popBackStack()
    }

}
