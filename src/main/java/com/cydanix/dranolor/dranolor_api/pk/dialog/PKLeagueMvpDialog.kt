/*
 * A dialog fragment that congratulates a member, showing their avatar with a brand overlay and
 * their nickname, then closes after a countdown. bindData stores the member, and initView reads it
 * once, when the binding is first inflated. A main-looper Handler drives a one-second countdown
 * runnable that updates a label and finally dismisses; onDismiss removes any pending tick.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gift2.FenraRiaUtil
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogLeaguePkMvpBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PKLeagueMvpDialog : BaseDialogFragment() {

    private var mBinding: DialogLeaguePkMvpBinding? = null
    private var mCountDownSeconds = 5L
    private val mCountDownHandler = Handler(Looper.getMainLooper())
    private var mMember: Member? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogLeaguePkMvpBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {

        val brand = mMember?.brand
        val brandName = brand?.svga_name
        // The brand's svga_name is resolved into a path through FenraRiaUtil, and that path is
        // shown over the avatar.
        val brandPath = FenraRiaUtil.resolveSvgaPath(context, brandName)
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        // Prefers avatar_url and falls back to avatar when avatar_url is null.
        mBinding?.avatarView?.showAvatarWithPath(mMember?.avatar_url ?: mMember?.avatar, brandPath)
        mBinding?.fourthText?.text = mMember?.nickname
        mBinding?.thirdText?.text = "恭喜 ${mMember?.nickname}"

        startCountDown()
    }

    /**
     * Call before showing, because initView reads the member only on the first view creation.
     */
    fun bindData(member: Member) {
        mMember = member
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
            // Decrementing after the label update shows 5s through 0s, then dismisses on that last
            // tick.
            mCountDownSeconds -= 1
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000L)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Removes only the countdown runnable, so the Handler posts no further ticks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCountDown()
    }

}
