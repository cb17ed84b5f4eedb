/*
 * Pairs one league form with the simple info of its league.
 */
package com.cydanix.dranolor.dranolor_api.assistant.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 联盟表单的详情
 */
class LeagueFormDetail : BaseBean() {
  var msg: LeagueFormBean? = null
  var league: LeagueSimpleInfo? = null
}
