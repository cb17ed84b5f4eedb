/*
 * Holds nullable lists of sticker strings and ColorListBg colour backgrounds.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class StickersConfig : BaseBean() {
    var stickers_list: ArrayList<String>? = null
    var color_list: ArrayList<ColorListBg>? = null
}
