/*
 * Decoration data for a member, with nickname colour strings converted to colour ints on demand.
 */
package com.cydanix.core.common.data.member

import android.graphics.Color

import com.daltavia.core.common.bean.BaseBean

class Brand : BaseBean() {

    var card_frame: String? = null
    var chat_frame: Int? = null
    var color_nick: List<String>? = null
    var decorate: String? = null
    var pendant: Pendant? = null
    var svga_name: String? = null
    var title: String? = null

    /**
     * A null list gives null; an unparsable colour string makes Color.parseColor throw.
     */
    fun getNickColors(): List<Int>? {
        return color_nick?.map {
            Color.parseColor(it)
        }
    }
}
