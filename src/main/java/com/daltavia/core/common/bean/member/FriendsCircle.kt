/*
 * Holds a member's friends-circle picture list; open for subclassing.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

open class FriendsCircle : BaseBean() {
    @JvmField
    var pictures: ArrayList<Picture>? = null
}
