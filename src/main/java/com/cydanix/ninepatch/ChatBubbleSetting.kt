/*
 * Bubble style settings that turn a stored color string into an Android color int. The textColor
 * getter tries textColorStr first, then defaultTextColorStr, then a fixed gray, so callers still
 * get a color when the strings are bad.
 */
package com.cydanix.ninepatch

import android.graphics.Color
import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean

/**
 * 气泡样式配置类
 *
 */
class ChatBubbleSetting : BaseBean() {

    var id: Int? = null
    var textColorStr: String? = null

    var defaultTextColorStr: String = ""

    /**
     * For example, "#FF0000" parses directly and "xyz" falls to the default string; if the default
     * also fails, the outer catch returns #303030.
     */
    val textColor: Int
        get() {
            return try {
                if (!textColorStr.isNullish()) {
                    try {
                        Color.parseColor(textColorStr)
                    } catch (e: Throwable) {
                        Color.parseColor(defaultTextColorStr)
                    }
                } else {
                    Color.parseColor(defaultTextColorStr)
                }
            } catch (t: Throwable) {
                Color.parseColor("#303030")
            }
        }

}
