/*
 * Carries a league's name and the nickname of its master.
 */
package com.cydanix.dranolor.dranolor_api.assistant.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 联盟的简单信息
 */
class LeagueSimpleInfo : BaseBean() {
  var league_name: String? = null
  var league_master_nickname: String? = null
}
