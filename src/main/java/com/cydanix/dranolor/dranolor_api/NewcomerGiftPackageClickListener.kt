/*
 * On a debounced click, opens the newcomer gift package dialog route with the "from" argument set
 * to "click".
 */
package com.cydanix.dranolor.dranolor_api

import android.view.View
import app.router.RouteBuilder
import router.Router
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 *  新手礼包界面的跳转监听器
 */
class NewcomerGiftPackageClickListener: NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        RouteBuilder.init(Router.build("/keepsake/cp_gift_package_gift_dialog"), "from", "click")
            .execute()
    }
}
