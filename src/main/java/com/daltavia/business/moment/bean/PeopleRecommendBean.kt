package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * The page number and refresh are carried with the list, so a caller can tell a refresh from an
 * appended page.
 */
data class PeopleRecommendBean (
    var list: List<PRItemBean>? = null,
    var has_more: Boolean = false,
    var refresh: Boolean = false,
    var pageType: Int? = null,
    var page: Int = 0
) : BaseBean()
