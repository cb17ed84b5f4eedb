/*
 * Wraps a list of GIFs together with owner fields and paging counters.
 */
package com.daltavia.core.uikit.emoji.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class EmojiGifModel : BaseBean() {
    var data: ArrayList<EmojiGif>? = null

    /**
     * type starts at 1 and age at 0 unless the data sets them.
     */
    var type = 1
    var name: String? = null
    var age = 0
    var member_id: String? = null
    var pagination: Pagination? = null

    /**
     * Every counter stays 0 until the data fills it in.
     */
    class Pagination : BaseBean(){
        var count = 0
        var offset = 0
        var totalCount = 0
        var totalPage = 0
    }
}
