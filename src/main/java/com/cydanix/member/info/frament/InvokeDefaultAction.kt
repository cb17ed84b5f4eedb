package com.cydanix.member.info.frament

import app.core.base.navigation.Navigator

/**
 * Default action that navigates back one screen when invoked.
 */
object InvokeDefaultAction : Function0<Unit> {
    override fun invoke() {
        Navigator.goBack()
    }
}
