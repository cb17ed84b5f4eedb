/*
 * Shows a tip card with a tips line and an amount, using the ViewCaptainCardRewardTipsBinding
 * layout. setRewardInfo replaces both texts together, and show and hide switch visibility.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velneto.game.mining.databinding.ViewCaptainCardRewardTipsBinding

class GardenFirstRechargeTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children join this ConstraintLayout.
     */
    private val binding = ViewCaptainCardRewardTipsBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    private fun initView() {
        // Defaults shown until setRewardInfo or the setters replace them.
        setTipsText("直升40级最多可得")
        setAmount("12元")
    }

    /**
     * 隐藏视图
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * 设置金额文案
     */
    fun setAmount(amount: String) {
        // The amount goes to titleView, while setTipsText writes to valueView.
        binding.titleView.text = amount
    }

    fun setRewardInfo(tipsText: String, amount: String) {
        setTipsText(tipsText)
        setAmount(amount)
    }

    /**
     * 设置提示文案
     */
    fun setTipsText(text: String) {
        binding.valueView.text = text
    }

    /**
     * 显示视图
     */
    fun show() {
        visibility = View.VISIBLE
    }
}
