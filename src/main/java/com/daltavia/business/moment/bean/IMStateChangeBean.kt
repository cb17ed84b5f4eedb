/*
 * Ties a member id to an optional moment and its state category, all nullable.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentState

class IMStateChangeBean : BaseBean() {
    var member_id: String? = null
    var moment_detail: Moment? = null
    var state_category: MomentState? = null
}
