/*
 * Bundles the CP space dialog switch and link, a ranking URI, and three nullable lists of gifts
 * and exchange entries; the switch is off by default.
 */
package com.cydanix.feature.config.bean

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

class CpSpaceCfgBean : BaseBean() {
    var dialog_cp_space_switch: Boolean = false
    var dialog_cp_space_url: String? = null // 切换CP空间H5链接
    var merit_ranking_uri: String? = null
    var affirmation_rings: ArrayList<Gift>? = null // 今日免费解锁誓言，送任意礼物
    var check_in_limit_rings: ArrayList<Gift>? = null // 挚爱永恒入住，送误差随意打卡名额礼物
    var exchange_info: ArrayList<RingExchangeBean>? = null // 礼物兑换信息
}
