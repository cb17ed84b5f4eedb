/*
 * Holds a title, two avatar URLs, a target nickname, result text and a nullable Boolean status,
 * each null until assigned.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class BindFriendBean : BaseBean() {
    var title: String? = null
    var self_avatar_url: String? = null
    var target_avatar_url: String? = null
    var target_nickname: String? = null
    var apply_result_text: String? = null
    var status: Boolean? = null
}
