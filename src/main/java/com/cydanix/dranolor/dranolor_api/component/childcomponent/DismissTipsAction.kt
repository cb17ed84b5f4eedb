/*
 * Waits 30 seconds (30 * 1000 ms), then hides the view only if it is still visible; cancelling
 * during the wait skips hiding.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.view.View
import com.cydanix.hide
import kotlinx.coroutines.delay

/**
 * 消失
 */
suspend fun dismissTipsAction(view: View) {
    delay(30 * 1000)
    if (view.visibility == View.VISIBLE) {
        view.hide()
    }
}
