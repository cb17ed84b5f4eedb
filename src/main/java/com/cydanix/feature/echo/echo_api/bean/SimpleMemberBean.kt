package com.cydanix.feature.echo.echo_api.bean

import core.base.common.data.bean.BaseBean

class SimpleMemberBean : BaseBean() {
    /**
     * Both default to empty strings, never null.
     */
    var member_id: String = ""
    var avatar_url: String = ""
}
