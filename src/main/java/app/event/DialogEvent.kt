/*
 * Event whose fields are all optional and mutable: id defaults to 0 and every other field to null.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.DialogEventBean

class DialogEvent(var id: Int? = 0, var bean: DialogEventBean? = null, var type: String? = null, var member: Member? = null, var fromPage: String? = null) : BaseEvent()
