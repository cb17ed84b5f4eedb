/*
 * Carries one nullable flag saying whether any friends exist.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class FriendEmptyBean : BaseBean() {
    var has_friends: Boolean? = null
}
