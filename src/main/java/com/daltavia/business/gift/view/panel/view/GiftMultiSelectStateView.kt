/*
 * Compound view that shows whether gift multi-select is on. It inflates its binding layout into
 * itself when constructed and starts in the CLOSE state. enableMultiSelect swaps which of two text
 * views is visible and records the matching state, which getCurrentSate returns.
 */
package com.daltavia.business.gift.view.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.daltavia.business.gift.view.panel.databinding.GiftMultiSelectStateViewBinding
import app.gift.memberpanel.MemberPanel

/**
 * 礼物多选状态
 */
class GiftMultiSelectStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** 单选或多选状态 */
    enum class MultiSelectState {
        OPEN, CLOSE
    }
    private var memberListener: MemberPanel.MemberPanelListener? = null
    /**
     * Matches the initial layout only if secondText starts visible; the state is not synced with
     * the views until enableMultiSelect is first called.
     */
    private var mCurrentState: MultiSelectState = MultiSelectState.CLOSE
    private var _binding: GiftMultiSelectStateViewBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = GiftMultiSelectStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * true shows thirdText, hides secondText and sets OPEN; false does the reverse and sets CLOSE;
     * repeated calls with the same value are harmless.
     */
    fun enableMultiSelect(enable : Boolean) {
        if (enable) {
            binding.thirdText.visibility = View.VISIBLE
            binding.secondText.visibility = View.GONE
            mCurrentState = MultiSelectState.OPEN
        } else {
            binding.thirdText.visibility = View.GONE
            binding.secondText.visibility = View.VISIBLE
            mCurrentState = MultiSelectState.CLOSE
        }
    }

    fun getCurrentSate(): MultiSelectState? = mCurrentState
}
