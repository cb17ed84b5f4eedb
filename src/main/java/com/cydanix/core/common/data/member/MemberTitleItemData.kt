/*
 * Wraps a single member title, null by default.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberTitleItemData(
        val title: MemberTitleItem? = null
) : BaseBean()
