/*
 * Pairs a target id with an integer action; both default to null.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class IntimacyApplyOperate(
    var target_id: String? = null,
    var action: Int? = null
) : BaseBean()
