/*
 * Holds an avatar URL, two ids and a nickname, each nullable.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class Leader(
    var avatar_url: String?,
    var id: String?,
    var member_id: Int?,
    var nickname: String?
) : BaseBean()
