/*
 * Wraps a friend notification state string, an optional nested FriendListBean and an array of
 * names.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class FriendNotifyBean : BaseBean() {
    var state: String? = null
    var friendListBean: FriendListBean? = null
    var nameList: Array<String>? = null
}
