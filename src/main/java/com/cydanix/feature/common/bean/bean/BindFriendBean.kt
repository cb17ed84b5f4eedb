/*
 * Carries the texts, avatars and status of a friend-binding result, with every field nullable.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class BindFriendBean : BaseBean() {

    var apply_result_text: String? = null
    var self_avatar_url: String? = null
    var status: Boolean? = null
    var target_avatar_url: String? = null
    var target_nickname: String? = null
    var title: String? = null
}
