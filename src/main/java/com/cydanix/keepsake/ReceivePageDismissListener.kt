/*
 * Click handler that pops the navigation back stack through NavManager.
 */
package com.cydanix.keepsake

import android.view.View
import app.live.cpgift.NavManager
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ReceivePageDismissListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        NavManager.popBackStack()
    }
}
