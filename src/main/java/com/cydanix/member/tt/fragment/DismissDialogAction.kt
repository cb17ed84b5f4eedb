/*
 * Callback that pops the top entry off the NavManager back stack.
 */
package com.cydanix.member.tt.fragment

import app.live.cpgift.NavManager

object DismissDialogAction: Function0<Unit> {
    override fun invoke() {
        NavManager.instance.popBackStack()
    }
}
