/*
 * Groups nullable data for a view showing a sender, a target member, a gift, text, background
 * images and a button link.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * Every field defaults to null, so callers must check each one before use.
 */
class GlobalViewData : BaseBean() {
    var target: Member? = null
    var sender: Member? = null
    var gift: Gift? = null
    var gift_icon: String? = null
    var content: String? = null
    var gift_id: Int? = null
    var bg_url: String? = null
    var bg_url_new: String? = null
    var single_avatar_bg: String? = null
    var window_type: Int? = null
    var btn_url: String? = null
    var jump_path: String? = null

}
