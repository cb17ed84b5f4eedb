/*
 * Request body for editing a room's title slogan, slogan and bulletin board.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveEditTopicBody : BaseBean() {
    var title_slogan: String? = null
    var slogan: String? = null
    var bulletin_board: String? = null
    var room_id: Int? = null
}
