/*
 * Wraps a member so that each onNoDoubleClick call builds a liilI1lI_2 from the "convene_dialog"
 * key and that member, and passes it to llII1illiI_2.Ilili.
 */
package com.cydanix.dranolor.dranolor_api.view

import IIil1.liilI1lI_2
import android.view.View
import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.base2.llII1illiI_2

/** 点击后发送召集弹框事件 */
class ConveneDialogClickListener(private val owner: DranoLorMember) :
    NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        llII1illiI_2.Ilili(liilI1lI_2("convene_dialog", owner))
    }
}
