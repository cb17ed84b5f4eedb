/*
 * Unfriend popup result: a show flag plus the bye gift's id, price and name.
 */
package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 解除好友弹框结果Bean
 **/
class FriendDissolvePopupResult : BaseBean() {
    var need_popup = false
    var bye_gift_id = 0
    var bye_gift_price = 0
    var bye_gift_name = ""
}
