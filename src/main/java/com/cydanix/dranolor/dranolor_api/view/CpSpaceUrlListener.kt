/*
 * Opens the /webview route with the cp_space_url of the room given at construction.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import router.Router
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.listeners.NoDoubleClickListener

// CP 空间入口
class CpSpaceUrlListener(private val roomInfo: DranoLorRoom?) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // url is null whenever roomInfo, its ext or cp_space_url is null, and it is still passed
        // to the route.
        val url = roomInfo?.ext?.cp_space_url
        Router.build("/webview")
            .addParameter("url", url)
            .execute()
    }
}
