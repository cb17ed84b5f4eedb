/*
 * Draws an intimacy level as one of eleven progress drawables plus two small indicator views.
 * updateView is the entry point: a complete bean shows the full drawable and both indicators.
 * Otherwise getProgress places mValidRound between mPreLevel and mCurrentLevel on a 0–10 scale,
 * and getProgressRes buckets that value into a drawable. The binding is created in the
 * three-argument constructor, which the shorter constructors delegate to.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewIntimacyBinding
import com.cydanix.msg.msg_common.bean.IntimacyBean

import app.liveroom.ids.MsgApiModule2 as LogHelper

class MsgIntimacyView : RelativeLayout {
    private val TAG = MsgIntimacyView::class.java.simpleName
    private var binding: MsgViewIntimacyBinding? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = MsgViewIntimacyBinding.bind(inflate(context, R.layout.msg_view_intimacy, this))
    }

    /**
     * Returns the fraction of the current step times 10. With mPreLevel 10, mCurrentLevel 20 and
     * mValidRound 13: cur 3, total 10, result 3.0. Float division means a total of 0 yields
     * Infinity or NaN instead of throwing.
     */
    private fun getProgress(bean: IntimacyBean): Float {
        val cur = bean.mValidRound - bean.mPreLevel
        LogHelper.logger.i(TAG, "getProgress cur = $cur")
        val total = bean.mCurrentLevel - bean.mPreLevel
        LogHelper.logger.i(TAG, "getProgress total = $total")
        val result = cur.toFloat() / total * 10
        LogHelper.logger.i(TAG, "getProgress result = $result")
        return result
    }

    /**
     * Each whole-number step picks the next drawable, so 3.0 through 3.99 give progress_3. Values
     * of 10 or more, and NaN (which fails every comparison), reach the else branch.
     */
    private fun getProgressRes(progress: Float): Int {
        return when {
            progress < 1 -> R.drawable.icon_intimacy_progress_0
            progress < 2 -> R.drawable.icon_intimacy_progress_1
            progress < 3 -> R.drawable.icon_intimacy_progress_2
            progress < 4 -> R.drawable.icon_intimacy_progress_3
            progress < 5 -> R.drawable.icon_intimacy_progress_4
            progress < 6 -> R.drawable.icon_intimacy_progress_5
            progress < 7 -> R.drawable.icon_intimacy_progress_6
            progress < 8 -> R.drawable.icon_intimacy_progress_7
            progress < 9 -> R.drawable.icon_intimacy_progress_8
            progress < 10 -> R.drawable.icon_intimacy_progress_9
            else -> R.drawable.icon_intimacy_progress_10
        }
    }

    fun updateView(intimacyBean: IntimacyBean) {
        binding?.run {
            // When complete, the computed progress is ignored and the full drawable is shown.
            if (intimacyBean.mComplete) {
                this.progressView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_intimacy_progress_10
                    )
                )
                this.msgIntimacySmall1.visibility = View.VISIBLE
                this.msgIntimacySmall2.visibility = View.VISIBLE
            } else {
                // Both indicators are hidden first, so a sub-level other than 2 or 3 shows
                // neither, even after an earlier call showed them.
                this.msgIntimacySmall1.visibility = View.GONE
                this.msgIntimacySmall2.visibility = View.GONE
                if (intimacyBean.mLetterSubLevel == 2)
                    this.msgIntimacySmall1.visibility = View.VISIBLE
                else if (intimacyBean.mLetterSubLevel == 3) {
                    this.msgIntimacySmall1.visibility = View.VISIBLE
                    this.msgIntimacySmall2.visibility = View.VISIBLE
                }

                this.progressView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        getProgressRes(getProgress(intimacyBean))
                    )
                )
            }
        }
    }

}

// The view names this file uses for the fields of MsgViewIntimacyBinding.
private val MsgViewIntimacyBinding.msgIntimacySmall1 get() = small1View
private val MsgViewIntimacyBinding.msgIntimacySmall2 get() = small2View
