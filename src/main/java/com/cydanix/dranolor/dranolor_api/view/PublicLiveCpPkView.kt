/*
 * Shows a live two-pair PK panel: each pair's first two members (avatar and nickname), optional
 * bounty labels, a score-ratio progress bar with a positioned anchor view, and a per-second
 * countdown. notifyCpPkState is the entry point. It sets panel visibility from pk_stage and, for
 * stages 2 and 3, calls bindData, which fills the views, then refreshPkProgressValue and
 * startCountDown. The countdown runs on a main-looper Handler and shares mCountDownSeconds and
 * mEndTimestamp with the lifecycle overrides. These stop the countdown when the view is hidden or
 * detached, and restart it from mEndTimestamp when the view is reattached while visible.
 * mIsCollapse is set by the two click listeners and by stage 2, and stage 3 reads it to keep the
 * user's collapsed or expanded choice across updates.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.util.dpToPx as dp2pxInt
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydanix.feature.common.bean.bean.dranolor.CpPkProgressInfo
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveCpPkInfoViewBinding
import com.cydanix.member.common.utils.NoDoubleClickListener

import session.UserSession

import app.image2.ImageLoader

class PublicLiveCpPkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle:Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Only countDownRunnable is ever posted here, so removeCallbacks in stopCountDown cancels
     * every pending tick.
     */
    private val mCountDownHandler = Handler(Looper.getMainLooper())
    /**
     * With MIN_PROGRESS, this keeps the drawn ratio within 0.15 to 0.85, so neither side ever
     * fills the whole bar.
     */
    private val MAX_PROGRESS = 0.85f
    private val MIN_PROGRESS = 0.15f
    private var mCurrentProgress = 0.5f
    private var mBinding: PublicLiveCpPkInfoViewBinding? = null
    /**
     * Remaining seconds, decremented once per tick.
     */
    private var mCountDownSeconds = 0L
    /**
     * End time in epoch seconds, compared against currentTimeMillis/1000; kept so
     * onAttachedToWindow can restart the countdown.
     */
    private var mEndTimestamp = 0L
    /**
     * Set true by the centerIcon click, and false by the leftPanel click and by stage 2.
     */
    private var mIsCollapse = false // 是否缩起

    init {
        // Because attachToParent is true, the inflated layout becomes a child of this view.
        mBinding = PublicLiveCpPkInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * getOrNull yields null for a missing member, so that slot's avatar load gets a null url and
     * its nickname text becomes null.
     */
    private fun bindData(info: CpPkProgressInfo) {
        val cp1Member1 = info.cp_info_1?.getOrNull(0)
        val cp1Member2 = info.cp_info_1?.getOrNull(1)

        val cp2Member1 = info.cp_info_2?.getOrNull(0)
        val cp2Member2 = info.cp_info_2?.getOrNull(1)

        ImageLoader.loadImage(mBinding?.rightFrame, cp1Member1?.realAvatar, isCircle = true)
        mBinding?.rightScore?.text = cp1Member1?.nickname
        ImageLoader.loadImage(mBinding?.leftCrown, cp1Member2?.realAvatar, isCircle = true)
        mBinding?.leftTimer?.text = cp1Member2?.nickname
        ImageLoader.loadImage(mBinding?.leftBadge, cp2Member1?.realAvatar, isCircle = true)
        mBinding?.rightTitle?.text = cp2Member1?.nickname
        ImageLoader.loadImage(mBinding?.rightBadge, cp2Member2?.realAvatar, isCircle = true)
        mBinding?.bottomText?.text = cp2Member2?.nickname
        // Bounty labels appear only for pk_type 1, each side independently; for example,
        // cp_bounty_1 = 0 hides leftLayout while a positive cp_bounty_2 still shows rightLayout.
        if (info.pk_type==1){
            if (info.cp_bounty_1>0) {
                mBinding?.leftLayout?.setVisibility(View.VISIBLE)
                mBinding?.rightName?.text = info.cp_bounty_1.toString() + "积分"
            }else{
                mBinding?.leftLayout?.setVisibility(View.GONE)
            }
            if (info.cp_bounty_2>0) {
                mBinding?.rightLayout?.setVisibility(View.VISIBLE)
                mBinding?.leftScore?.text = info.cp_bounty_2.toString() + "积分"
            }else{
                mBinding?.rightLayout?.setVisibility(View.GONE)
            }
        }else{
            mBinding?.leftLayout?.setVisibility(View.GONE)
            mBinding?.rightLayout?.setVisibility(View.GONE)
        }

        refreshPkProgressValue(info.cp_pk_value_1,info.cp_pk_value_2)
        startCountDown(info.end_timestamp)
    }

    /**
     * Compares the current member id against up to four slots: the first two entries of each pair
     * list.
     */
    private fun checkSelfInCpPk(cpPkProgressInfo: CpPkProgressInfo?): Boolean {
        val selfId = UserSession.currentMemberId()
        if (cpPkProgressInfo?.cp_info_1?.getOrNull(0)?.id == selfId) {
            return true
        }
        if (cpPkProgressInfo?.cp_info_1?.getOrNull(1)?.id == selfId) {
            return true
        }
        if (cpPkProgressInfo?.cp_info_2?.getOrNull(0)?.id == selfId) {
            return true
        }
        if (cpPkProgressInfo?.cp_info_2?.getOrNull(1)?.id == selfId) {
            return true
        }
        return false
    }

    private fun initView() {
        mBinding?.progressView?.bindData(ResourceIds._res_id_bg_live_room_cp_pk_progress_bg_1, ResourceIds._res_id_bg_live_room_cp_pk_progress_bg_2)
        // Collapse and expand swap leftPanel and bottomLayout, and record the state so later
        // stage-3 updates preserve it.
        mBinding?.centerIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mBinding?.leftPanel?.visibility = View.VISIBLE
                mBinding?.bottomLayout?.visibility = View.GONE
                mIsCollapse = true
            }
        })
        mBinding?.leftPanel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mBinding?.leftPanel?.visibility = View.GONE
                mBinding?.bottomLayout?.visibility = View.VISIBLE
                mIsCollapse = false
            }
        })
    }

    /**
     * Progress is the left share of the total. For example, 30 and 10 give 0.75, 90 and 10 give
     * 0.9 clamped to 0.85, and 0 and 0 give 0.5 instead of dividing by zero. The anchor move is
     * posted, so it runs in a later main-thread message.
     */
    private fun refreshPkProgressValue(leftCount: Int, rightCount: Int) {
        mBinding?.leftTitle?.text = leftCount.toString()
        mBinding?.rightTimer?.text = rightCount.toString()
        val totalCount = leftCount + rightCount
        setMCurrentProgress(if (totalCount == 0) {
            0.5f
        } else {
            leftCount.toFloat() / totalCount.toFloat()
        })
        mBinding?.progressView?.updateProgress(mCurrentProgress)
        post { updateProgressAnchorView(mCurrentProgress) }
    }

    private fun setMCurrentProgress(progress: Float) {
        mCurrentProgress = if (progress > MAX_PROGRESS) {
            MAX_PROGRESS
        } else if (progress < MIN_PROGRESS) {
            MIN_PROGRESS
        } else {
            progress
        }
    }

    private val countDownRunnable = object : Runnable {
        // For example, 61 seconds shows 01:01, then becomes 60. At 0 the view is hidden (which
        // triggers stopCountDown via onVisibilityChanged), 00:00 is shown, and the count drops to
        // -1, so no further tick is queued.
        override fun run() {
            val mins = mCountDownSeconds / 60
            val seconds = mCountDownSeconds % 60
            if (mins == 0L && seconds == 0L) {
                visibility = View.GONE
            }
            mBinding?.leftName?.text = "比赛中：" + String.format("%02d:%02d", mins, seconds)
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000L)
            } else {
                stopCountDown()
            }
        }
    }

    private fun startCountDown(endTimestamp: Long) {
        // A non-positive end time leaves any running countdown and the stored mEndTimestamp
        // untouched.
        if (endTimestamp<=0) return
        mEndTimestamp = endTimestamp
        mCountDownSeconds = endTimestamp - System.currentTimeMillis()/1000
        // An end time already passed is floored to 0, so one tick shows 00:00 and hides the view.
        if (mCountDownSeconds<0) mCountDownSeconds = 0
        // Removing first keeps a single tick chain when bindData runs repeatedly.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun updateProgressAnchorView(progress: Float) {
        // The x position is progress times 19dp × 1216/76, minus half of 27dp. At one pixel per dp
        // and progress 0.5, that is 304 × 0.5 = 152, minus half of 27.
        val offset = dp2pxInt(19) * 1216 / 76f * progress - dp2pxInt(27) / 2
        mBinding?.rightCrown?.x = offset
    }

    public fun notifyCpPkState(info: CpPkProgressInfo?) {
        // A null info or an unlisted stage changes nothing. Stage 1 shows only bottomPanel and
        // only to participants; stage 2 resets to expanded; stage 3 keeps the collapse choice;
        // stage 4 stops and hides.
        when (info?.pk_stage) {
            1 -> {
                if (checkSelfInCpPk(info)) {
                    visibility = View.VISIBLE
                    mBinding?.bottomPanel?.visibility = View.VISIBLE
                    mBinding?.rightPanel?.visibility = View.GONE
                    mBinding?.bottomLayout?.visibility = View.GONE
                    mBinding?.leftPanel?.visibility = View.GONE
                } else {
                    visibility = View.GONE
                }
            }
            2 -> {
                visibility = View.VISIBLE
                mBinding?.bottomPanel?.visibility = View.GONE
                mBinding?.rightPanel?.visibility = View.GONE
                mBinding?.bottomLayout?.visibility = View.VISIBLE
                mBinding?.leftPanel?.visibility = View.GONE
                mIsCollapse = false
                bindData(info)
            }
            3 -> {
                visibility = View.VISIBLE
                mBinding?.bottomPanel?.visibility = View.GONE
                mBinding?.rightPanel?.visibility = View.GONE
                if (mIsCollapse) {
                    mBinding?.bottomLayout?.visibility = View.GONE
                    mBinding?.leftPanel?.visibility = View.VISIBLE
                } else {
                    mBinding?.bottomLayout?.visibility = View.VISIBLE
                    mBinding?.leftPanel?.visibility = View.GONE
                }
                bindData(info)
            }
            4 -> {
                stopCountDown()
                visibility = View.GONE
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestors' visibility changes also arrive here with a different changedView; those are
        // ignored.
        if (this == changedView) {
            if (visibility != View.VISIBLE) {
                stopCountDown()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            // If no data was ever bound, mEndTimestamp is 0 and startCountDown returns at once.
            startCountDown(mEndTimestamp)
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping before super means no tick is left queued for a detached view.
        stopCountDown()
        super.onDetachedFromWindow()
    }

    public fun stopCountDown() {
        // This only removes queued ticks; mCountDownSeconds keeps its value.
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }
}
