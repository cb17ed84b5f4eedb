/*
 * Holds the nullable name of one member tag, used by MomentMember.member_tags.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentMemberTag : BaseBean() {
    var tag_name: String? = null
}
