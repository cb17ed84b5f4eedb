/*
 * Pairs a ranked list of room entries with a separate entry of the same shape named myself.
 */
package com.cydanix.dranolor.dranolor_api.bean.ktvrain

import com.daltavia.core.common.bean.BaseBean

class PublicLiveKtvPopularRankData : BaseBean() {
    var hot_list: List<PublicLiveKtvPopularRankBean>? = null
    var myself: PublicLiveKtvPopularRankBean? = null
}
