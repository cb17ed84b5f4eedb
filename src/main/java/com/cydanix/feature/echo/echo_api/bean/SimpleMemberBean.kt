/*
 * Holds a member id and avatar URL, both non-null and defaulting to empty strings.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class SimpleMemberBean : BaseBean() {
    var member_id: String = ""
    var avatar_url: String = ""
}
