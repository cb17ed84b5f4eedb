/*
 * Pairs a nullable integer id with a nullable name per tag.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class Tag(
        var id: Int?,
        var name: String?
) : BaseBean()
