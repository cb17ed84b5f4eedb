package com.fennevik.rank_list.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * 排行榜数据对象
 */
data class RankListBean(
    var list: ArrayList<RankItemBean>? = null,
    var self: RankItemBean? = null,
    var isRefresh: Boolean = false
) : BaseBean()
