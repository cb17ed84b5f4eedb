/*
 * Span on the sender's name; a tap posts DialogArgs("member_info", sender) on the event bus, with
 * null when there is no wrapper.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import app.base2.EventBus as EventHub
import app.route.args.DialogArgs
import app.span.BaseClickableSpan
import com.cydanix.core.common.data.gift.DataWrapper

class SenderClickSpan(private val wrapper: DataWrapper?, color: Int) : BaseClickableSpan(color) {
    override fun onClick(widget: View) {
        EventHub.post(DialogArgs("member_info", wrapper?.member))
    }
}
