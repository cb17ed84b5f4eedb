/*
 * A moment's count, text and image list; the list starts empty and is typed non-null.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class NewMoment : BaseBean() {
    var count: Int = 0
    var image: ArrayList<com.cydanix.core.common.data.member.MomentImage> = ArrayList()
    var content: String? = ""
}
