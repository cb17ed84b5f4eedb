/*
 * Share entry pairing an Int image value with text; both optional.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class MomentShare(
    var image: Int? = null,
    var text: String? = null
) : BaseBean()
