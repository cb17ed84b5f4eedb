/*
 * Click listener that opens the /public/live/hall/info route with no parameters.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import router.Router
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicHallListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        Router.build("/public/live/hall/info")
            .execute()
    }
}
