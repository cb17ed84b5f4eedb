/*
 * A dialog fragment that announces a member with an avatar and brand overlay, a nickname, a
 * content line and an extra-value line, then closes itself after a short countdown. bindData
 * stores the member, content and addition, and initView reads them once, when the binding is first
 * inflated. A main-looper Handler reposts the countdown runnable every second to update the label
 * until it dismisses; onDismiss removes the pending tick.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gift2.FenraRiaUtil
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogLeaguePkFirstKillBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PKLeagueFirstKillDialog : BaseDialogFragment() {

    private var mBinding: DialogLeaguePkFirstKillBinding? = null
    /**
     * Decremented after each label update; dropping below zero triggers dismissal.
     */
    private var mCountDownSeconds = 5L
    private val mCountDownHandler = Handler(Looper.getMainLooper())
    private var mMember: Member? = null
    private var mContent: String? = null
    private var mAddition: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogLeaguePkFirstKillBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {

        // The brand's svga_name and the context go to FenraRiaUtil.resolveSvgaPath, and the
        // returned path is passed to the avatar view with the avatar image.
        val brand = mMember?.brand
        val brandName = brand?.svga_name
        val brandPath = FenraRiaUtil.resolveSvgaPath(context, brandName)
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        // Uses avatar_url and falls back to avatar only when avatar_url is null.
        mBinding?.avatarView?.showAvatarWithPath(mMember?.avatar_url ?: mMember?.avatar, brandPath)
        mBinding?.fourthText?.text = mMember?.nickname
        mBinding?.thirdText?.text = mContent

        // The span covers only the addition: with "20" the prefix is two characters plus a space,
        // so start is 3 and end is 5. With a null addition both are 0, giving an empty span.
        val text = "额外 $mAddition PK值"
        val start = text.indexOf(mAddition ?: "")
        val end = start + (mAddition?.length ?: 0)

        val spannableString = SpannableString(text)
        // Exclusive-exclusive means text inserted at either edge would not take the color.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFC100")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding?.firstText?.text = spannableString


        startCountDown()
    }

    /**
     * Call before the dialog is shown, since values set after the first view creation never reach
     * the views.
     */
    fun bindData(member: Member, content: String, addition: String) {
        mMember = member
        mContent = content
        mAddition = addition
    }

    private fun startCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }

    private val countDownRunnable = object : Runnable {
        override fun run() {
            mBinding?.secondText?.text = "${mCountDownSeconds}s后自动关闭"
            // Starting from 5, the labels read 5s down to 0s, and the dialog dismisses on the run
            // that shows 0s, about five seconds after the first tick.
            mCountDownSeconds -= 1
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000L)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCountDown()
    }

}
