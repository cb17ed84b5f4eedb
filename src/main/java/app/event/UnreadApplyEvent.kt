/*
 * Event wrapping a non-null ApplyUnReadBean, held in a field named unReadNum.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.ApplyUnReadBean

class UnreadApplyEvent(val unReadNum: ApplyUnReadBean) : BaseEvent()
