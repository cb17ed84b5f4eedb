/*
 * Composes a state moment card from header, footer and comment child views in its binding, plus a
 * date divider. bindData records the moment, mode, position and video key, hands the moment to
 * each child and then updates the divider. refreshFooterView later redraws only the footer's
 * praise for a given position.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import com.daltavia.business.moment.databinding.MomentStateCardBinding
import com.daltavia.feature.moment.common.bean.Moment

class MomentStateCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var mBinding: MomentStateCardBinding? = null
    val binding get() = mBinding
    private val TAG = MomentStateCardView::class.java.name
    private var moment: Moment? = null
    /**
     * Defaults until bindData runs: recommend mode, position -1 and the class name as the video
     * key.
     */
    private var model: MomentCardView.MomentCardMode? = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    private var position = -1
    private var videoManagerKey: String = TAG

    init {
        mBinding = MomentStateCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setTopDateDivider() {
        // Missing divider text hides both divider views; otherwise the text shows in fake bold,
        // and bottomView shows only when isTopMoment is exactly false, so a null flag hides it.
        if (moment?.divideDateStr.isNullOrEmpty()) {
            mBinding?.bottomView?.isVisible = false
            mBinding?.textView?.isVisible = false
        } else {
            mBinding?.textView?.text = moment?.divideDateStr
            mBinding?.bottomView?.isVisible = moment?.isTopMoment == false
            mBinding?.textView?.isVisible = true
            mBinding?.textView?.paint?.isFakeBoldText = true
        }
    }

    fun bindData(
        moment: Moment?,
        pageStat: String?,
        videoManagerKey: String,
        model: MomentCardView.MomentCardMode?,
        position: Int,
        isMe: Boolean? = false,
    ) {
        this.model = model
        this.moment = moment
        this.position = position
        this.videoManagerKey = videoManagerKey
        // Each child binds from the same moment and mode; the header takes no position, and the
        // footer gets null as its third argument.
        mBinding?.headerView?.bindData(moment, pageStat, model, isMe)
        mBinding?.footerView?.bindData(moment, position, null, pageStat, model, isMe)
        mBinding?.commentView?.bindData(moment, position, pageStat, model)
        setTopDateDivider()
    }

    /**
     * Delegates to the footer without rebinding the rest of the card, for praise changes after the
     * first bind.
     */
    fun refreshFooterView(position: Int) {
        mBinding?.footerView?.refreshPraise(position)
    }
}
