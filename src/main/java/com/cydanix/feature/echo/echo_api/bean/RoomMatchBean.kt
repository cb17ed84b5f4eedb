/*
 * Carries one nullable room id, which stays null until set after construction.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class RoomMatchBean : BaseBean() {

    var room_id: Int? = null
}
