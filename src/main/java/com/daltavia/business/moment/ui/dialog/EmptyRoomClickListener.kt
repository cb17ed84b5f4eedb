/*
 * Posts a TabPairBean carrying tab_cydanix on EventBus whenever the base class reports a click
 * through onNoDoubleClick.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View
import app.base2.EventBus
import app.event.TabPairBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class EmptyRoomClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        EventBus.post(TabPairBean("tab_cydanix"))
    }
}
