/*
 * Groups up to three ranked entries, each of which may be null.
 */
package com.fennevik.rank_list.bean

import com.daltavia.core.common.bean.BaseBean

data class HeaderItemBean(
    var rank1: RankItemBean? = null,
    var rank2: RankItemBean? = null,
    var rank3: RankItemBean? = null
) : BaseBean()
