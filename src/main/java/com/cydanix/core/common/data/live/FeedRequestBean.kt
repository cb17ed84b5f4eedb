/*
 * Mutable payload carrying a pet id, two parent id strings, feed and cost types, and price.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

/**
 * Every field is nullable but none has a default, so callers must pass all six.
 */
data class FeedRequestBean(var pet_id: Int?,
                           var min_parent_id: String?,
                           var max_parent_id: String?,
                           var feed_type: Int?,
                           var cost_type: Int?,
                           var price: Int?) : BaseBean()
