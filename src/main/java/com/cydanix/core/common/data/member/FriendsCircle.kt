/*
 * Open base class holding only a nullable picture list, so it can be extended.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * 通用 friend_circle
 */
open class FriendsCircle : BaseBean() {

    @JvmField
    var pictures: ArrayList<Picture>? = null
}
