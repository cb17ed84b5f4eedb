/*
 * Optional media details: a URL, text content, width and height, file size, and a gif_url held as
 * an Int.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class Meta : BaseBean() {
    //视频封面地址
    var url: String? = null
    var content: String? = null
    //icon宽度
    var w: Int? = null
    //icon高度
    var h: Int? = null
    //视频文件大小
    var size: Int? = null
    //动画id
    var gif_url: Int? = null
}
