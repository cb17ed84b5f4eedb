/*
 * Holds a friend's nickname and avatar together with an invite link and code.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class ShareFriendBean : BaseBean() {
    var nickname: String? = null
    var avatar_url: String? = null
    var invite_url: String? = null
    var code: String? = null
}
