/*
 * An event that carries one nullable action string on top of BaseBean.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event

import com.daltavia.core.common.bean.BaseBean

class EventLeagueNonPunishActions(var action: String?) : BaseBean()
