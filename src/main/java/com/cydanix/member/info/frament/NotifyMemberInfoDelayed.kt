/*
 * Waits 50 ms and then passes the member to the fragment; if the coroutine is cancelled during the
 * wait, the notification is skipped.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.Member
import kotlinx.coroutines.delay

// 延迟调用协程
suspend fun notifyMemberInfoDelayed(fragment: MemberInfoFragment, member: Member?) {
    delay(50)
    fragment.notifyMemberInfo(member)
}
