/*
 * Bundles three feed configurations with the user's gold and piglet counts, each defaulting to
 * null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class CpSpaceFeedInfo(
    val feed_multi_config: FeedConfig? = null,
    val feed_multi_100_config: FeedConfig? = null,
    val feed_one_config: FeedConfig? = null,
    val my_gold: Int? = null,
    val my_piglet: Int? = null,
) : BaseBean()
