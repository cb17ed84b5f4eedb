/*
 * Wraps one nullable list of moment members under recom_list.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentRecomMembersWrapper : BaseBean() {
    var recom_list: List<MomentMember>? = null
}
