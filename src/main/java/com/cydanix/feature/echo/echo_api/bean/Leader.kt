/*
 * Data class holding a leader's avatar URL, id, member_id and nickname, all nullable.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class Leader(

    var avatar_url: String?,

    var id: String?,

    var member_id: Int?,

    var nickname: String?

) : BaseBean()
