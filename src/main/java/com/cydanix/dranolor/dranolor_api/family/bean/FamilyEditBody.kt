/*
 * Carries editable family fields keyed by room_id; every field but join_limit starts null, and
 * join_limit starts at zero.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyEditBody : BaseBean() {
    var room_id: Int? = null
    var slogan: String? = null
    var avatar_url: String? = null
    var nameplate: String? = null
    var title_theme: String? = null
    var bulletin_board: String? = null
    var join_limit: Int? = 0
}
