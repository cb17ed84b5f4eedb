/*
 * Wraps a nullable list of member titles, null by default.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberTitleData(
        val title_list: List<MemberTitleItem>? = null
) : BaseBean()
