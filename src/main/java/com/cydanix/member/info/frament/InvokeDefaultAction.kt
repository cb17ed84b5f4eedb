/*
 * When invoked, goes back through the navigator, as InitClickListener does on click.
 */
package com.cydanix.member.info.frament

import app.live.cpgift.NavManager as Navigator

object InvokeDefaultAction : Function0<Unit> {
    override fun invoke() {
        Navigator.goBack()
    }
}
