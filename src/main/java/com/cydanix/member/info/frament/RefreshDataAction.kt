/*
 * Reloads the fragment's data first, then posts a new DateUtils2 event on the EventBus for its
 * subscribers.
 */
package com.cydanix.member.info.frament

import app.base2.EventBus
import event.DateUtils2

/**
 * 刷新数据动作类
 */
class RefreshDataAction(
    private val fragment: MemberInfoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestData()
        EventBus.post(DateUtils2())
    }
}
