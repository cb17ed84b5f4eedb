/*
 * Wraps a nullable list of RecomCoverFaceBean entries, which is null until it is set.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class RecomCoverFaceListBean : BaseBean() {
    var list: List<RecomCoverFaceBean>? = null
}
