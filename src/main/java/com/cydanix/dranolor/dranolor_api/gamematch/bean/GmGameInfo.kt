/*
 * Holds one game's name, logo and play counts: totals, wins and losses.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.bean

import com.daltavia.core.common.bean.BaseBean

class GmGameInfo : BaseBean() {
    var name: String? = null
    var logo: String? = null
    var sums: Int = 0
    var wins: Int = 0
    var lost: Int = 0
}
