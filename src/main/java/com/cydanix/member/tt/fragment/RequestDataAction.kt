/*
 * Reloads the fragment's data, then posts a new DateUtils2 event on the EventBus.
 */
package com.cydanix.member.tt.fragment

import app.base2.EventBus
import event.DateUtils2

internal class RequestDataAction(
    private val fragment: TtNoClickMemberInfoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requestData()
        EventBus.post(DateUtils2())
    }
}
