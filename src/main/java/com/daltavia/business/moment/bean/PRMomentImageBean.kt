/*
 * Carries one moment image's url with its width and height, which default to 0.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class PRMomentImageBean(
        var url: String? = null, var width: Int = 0, var height: Int = 0
) : BaseBean()
