/*
 * Draws a guard-ranking panel from three numbers: rank, current guard value and target. bindData
 * raises the target to at least 999 and then picks one of three states: not ranked, ranked below
 * the target, or target reached. Each state shows only the child views it needs and hides the
 * rest. In the below-target state, the moving value label is placed inside a post callback,
 * because its position depends on measured widths. getGuardStr turns large numbers into short "k"
 * and "w" strings.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.cydanix.core.common.data.member.Member
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.view.panel.databinding.GiftGuardLevelViewBinding
import java.math.RoundingMode
import java.text.NumberFormat

class GiftGuardLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var member: Member? = null
    private var binding: GiftGuardLevelViewBinding? =
        GiftGuardLevelViewBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Negative values clamp to 0. Values of 10000 and up are divided by 10000 with one decimal,
     * rounded down, plus "w". Values of 1000 and up are divided by 1000 the same way, plus "k". So
     * 12345 becomes "1.2w", 1999 becomes "1.9k" and 999 stays "999".
     */
    private fun getGuardStr(value: Long): String {
        var valueTemp = value
        if (valueTemp < 0) {
            valueTemp = 0
        }
        return if (valueTemp >= 10000L) {
            // The number instance uses the device's default locale, so the decimal separator can
            // differ between devices.
            val numberInstance: NumberFormat = NumberFormat.getNumberInstance()
            numberInstance.maximumFractionDigits = 1
            numberInstance.roundingMode = RoundingMode.DOWN
            numberInstance.format(valueTemp / 10000f) + "w"
        } else if (valueTemp >= 1000L) {
            val numberInstance: NumberFormat = NumberFormat.getNumberInstance()
            numberInstance.maximumFractionDigits = 1
            numberInstance.roundingMode = RoundingMode.DOWN
            numberInstance.format(valueTemp / 1000f) + "k"
        } else {
            valueTemp.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(rank: Int, value: Long, target: Long) {
        // The target has a floor of 999. A target of 500 becomes 999, while a target of 2000 stays
        // as it is.
        val targetValue = if (target > 999L) target else 999L
        
        binding?.apply {
            when {
                // This is checked first, so any rank of 0 or below shows only the fixed message,
                // whatever the value is.
                rank <= 0 -> {
                    //未上墙
                    this@GiftGuardLevelView.show()
                    lvNameGuardView.hide()
                    upgradeExpGuardView.hide()
                    expView.hide()
                    totalGuardView.hide()
                    todayGuardView.hide()
                    totalExpGuardView.hide()
                    lvNumGuardView.show()

                    lvNumGuardView.text = "当前未上墙，还差99守护值即可上榜"
                }

                value < targetValue -> {
                    //上墙，未达到目标守护值
                    this@GiftGuardLevelView.show()
                    lvNumGuardView.hide()

                    lvNameGuardView.text = "当前排名：" + rank.toString()
                    lvNameGuardView.show()

                    upgradeExpGuardView.text = "还差${getGuardStr(targetValue - value)}" + "守护值即可守护TA"
                    upgradeExpGuardView.show()

                    // Example: with a value of 300 and a target of 999, progress is about 0.30, so
                    // the bar shows 30. A value of 5 gives 0, which is raised to 3, so the bar is
                    // never drawn empty.
                    val progress = value.toFloat() / targetValue
                    expView.max = 100
                    var progressPer = (progress * 100).toInt()
                    if (progressPer < 3) progressPer = 3
                    expView.progress = progressPer
                    expView.show()

                    totalGuardView.text = "0"
                    totalGuardView.show()

                    todayGuardView.text = getGuardStr(value)
                    todayGuardView.show()

                    totalExpGuardView.text = getGuardStr(targetValue)
                    totalExpGuardView.show()

                    //计算数量起始角标的位置
                    todayGuardView.post {
                    // This centres the today label on the progress point, measured from after the
                    // start label. Example: a 600px bar at 0.5 progress, a 60px today label and a
                    // 40px start label give 300 - 30 - 40 = 230.
                    val offset = (expView.width * progress - todayGuardView.width * 0.5 -
                            totalGuardView.width).toInt()
                    // This is the largest margin that keeps the today label clear of the end
                    // label, with a 3dp gap left over.
                    val max = expView.width - totalGuardView.width - todayGuardView.width -
                            totalExpGuardView.width - 3.dpToPx()
                    // Offsets of zero or less use 3dp, and offsets above max are capped at max.
                    // For example, an offset of 230 stays 230 when max is 400.
                    val marginStart =
                            if (offset <= 0) {
                                3.dpToPx()
                            } else if (offset > max) {
                                max
                            } else {
                                offset
                            }
                    
                    val params = todayGuardView.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.leftMargin = marginStart
                    // Assigning the layout params back is what makes the new left margin take
                    // effect on the next layout.
                    todayGuardView.layoutParams = params
                    }
                }

                else -> {
                    //已达到目标守护值
                    this@GiftGuardLevelView.show()
                    lvNumGuardView.hide()

                    lvNameGuardView.text = "当前排名：" + rank.toString()
                    lvNameGuardView.show()


                    // Once the target is reached, the hint row stays visible with empty text. The
                    // bar is full, the moving label is hidden, and the end label shows the current
                    // value instead of the target.
                    upgradeExpGuardView.text = ""
                    upgradeExpGuardView.show()

                    expView.max = 100
                    expView.progress = 100
                    expView.show()

                    totalGuardView.text = "0"
                    totalGuardView.show()

                    todayGuardView.hide()

                    totalExpGuardView.text = getGuardStr(value)
                    totalExpGuardView.show()
                }
            }
        }
    }
}
