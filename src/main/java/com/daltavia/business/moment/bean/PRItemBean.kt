package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * One same-city recommendation: the member and his moment images; itemType 2 is the list footer.
 */
class PRItemBean : BaseBean() {
    var member: PRMemberBean? = null
    var images: List<PRMomentImageBean>? = null
    var itemType: Int = 0
}
