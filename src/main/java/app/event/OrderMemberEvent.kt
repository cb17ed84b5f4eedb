/*
 * Event carrying an order id, a nullable Member and an isShow flag.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class OrderMemberEvent(var orderId: Int, var member: Member?, var isShow: Boolean) : BaseEvent()
