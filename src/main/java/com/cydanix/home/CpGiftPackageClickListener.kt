/*
 * After the double-click filter lets a click through, opens the CP gift package dialog route and
 * passes from=click.
 */
package com.cydanix.home

import android.view.View
import app.router.Router2
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * CP 礼物包点击监听
 */
class CpGiftPackageClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router2.build3("/keepsake/cp_gift_package_gift_dialog").addParameter("from", "click").execute()
    }
}
