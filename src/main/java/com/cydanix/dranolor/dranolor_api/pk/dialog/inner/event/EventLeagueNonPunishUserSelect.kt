/*
 * An event that pairs a selected-or-deselected flag with the nullable Member it concerns.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class EventLeagueNonPunishUserSelect(var isSelect: Boolean, var member: Member?) : BaseBean()
