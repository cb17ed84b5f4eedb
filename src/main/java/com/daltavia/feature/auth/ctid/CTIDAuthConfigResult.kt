/*
 * CTID configuration result; isValid requires both bizSeq and orgId to be non-null and non-empty.
 */
package com.daltavia.feature.auth.ctid

import com.daltavia.core.common.bean.BaseBean

class CTIDAuthConfigResult : BaseBean() {
    var bizSeq: String? = null
    var orgId: String? = null

    fun isValid() = !bizSeq.isNullOrEmpty() && !orgId.isNullOrEmpty()
}
