/*
 * Draws a number as a horizontal row of digit images, led by a plus-sign image, in an orange or
 * pink style. showNum clears old children and stores the style in type. It then clamps the value
 * to SUPPORT_MAX_NUM and adds one ImageView per character of the value's decimal string.
 * createImageView maps each character to a drawable through getDrawableRes, which reads the stored
 * type, so type must be set before any image is created.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.cydanix.dranolor.dranolor_api.ResourceIds

class BaoJunImageNumberView : LinearLayout {
    private var realNum = 0
    private var type = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun showNum(realNum: Int, type: Int = TYPE_ORANGE) {
        // This must come before the "+" image is built, since getDrawableRes picks the colour set
        // from type.
        this.type = type
        // 进行数字前缀的设置(显示+号)
        removeAllViews()
        addView(createImageView("+"))

        // 设置最终显示的数字
        this.realNum = realNum
        // Example: 123456789 exceeds 99999999, so 99999999 is shown as eight digit images. A
        // negative value is not clamped; -5 becomes "-5", and its "-" maps to the plus image
        // through the else branch.
        if (realNum > SUPPORT_MAX_NUM) {

            // 超过支持最大值，只获取支持最大值
            this.realNum = SUPPORT_MAX_NUM
        }

        // 获取当前数字的位数
        val maxDigits = getMaxDigits()
        // 根据当前数字显示对应的数字图
        for (digitIndex in 1..maxDigits) {
            addView(createImageView(getDigitNum(digitIndex)))
        }
        // Bottom gravity lines up the children along the lower edge of the row.
        gravity = Gravity.BOTTOM
    }

    // 根据数字文字，获取对应的图片资源
    @DrawableRes
    private fun getDrawableRes(number: String): Int {
        // Any type other than TYPE_ORANGE, including unknown values, uses the pink set. In either
        // set, any string that is not a single digit maps to the plus image.
        return when (type) {

            TYPE_ORANGE -> {
                when (number) {
                    "0" -> ResourceIds.orangeDigit0
                    "1" -> ResourceIds.orangeDigit1
                    "2" -> ResourceIds.orangeDigit2
                    "3" -> ResourceIds.orangeDigit3
                    "4" -> ResourceIds.orangeDigit4
                    "5" -> ResourceIds.orangeDigit5
                    "6" -> ResourceIds.orangeDigit6
                    "7" -> ResourceIds.orangeDigit7
                    "8" -> ResourceIds.orangeDigit8
                    "9" -> ResourceIds.orangeDigit9
                    else -> ResourceIds.orangePlus
                }
            }
            else -> {
                when (number) {
                    "0" -> ResourceIds.pinkDigit0
                    "1" -> ResourceIds.pinkDigit1
                    "2" -> ResourceIds.pinkDigit2
                    "3" -> ResourceIds.pinkDigit3
                    "4" -> ResourceIds.pinkDigit4
                    "5" -> ResourceIds.pinkDigit5
                    "6" -> ResourceIds.pinkDigit6
                    "7" -> ResourceIds.pinkDigit7
                    "8" -> ResourceIds.pinkDigit8
                    "9" -> ResourceIds.pinkDigit9
                    else -> ResourceIds.pinkPlus
                }
            }
        }
    }

    // 获取输入的数字长度
    private fun getMaxDigits() = realNum.toString().length

    // 获取对应位数的数字
    private fun getDigitNum(digit: Int) = realNum.toString().toCharArray()[digit - 1].toString()

    // 根据数字文字，创建ImageView对象
    private fun createImageView(number: String): ImageView {
        return ImageView(context).apply {
            setImageResource(getDrawableRes(number))
        }
    }

    companion object {
        const val SUPPORT_MAX_NUM = 99999999
        const val TYPE_ORANGE = 0  //橙色
        const val TYPE_PINK = 1  //粉色
    }
}
