/*
 * Preview of a member's latest moment; its image list starts empty, never null.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

class NewMoment : BaseBean() {
    var content: String? = ""
    var count: Int = 0
    var image: ArrayList<MomentImage> = ArrayList() // 多张图片
}
