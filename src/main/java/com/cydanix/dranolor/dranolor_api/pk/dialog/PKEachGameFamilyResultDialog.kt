/*
 * Shows one family PK result with a countdown that closes the dialog. bindData stores the
 * ResultData and its countdown length. onCreateView then inflates the binding once, and initView
 * fills the views and starts the countdown. A main-thread Handler reruns the countdown runnable
 * each second until it dismisses the dialog, and onDismiss removes any pending run. bindData has
 * to come before the view is created, because initView reads the data only at that point.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkEachGameFamilyResultBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 每局家族PK结果弹窗
 */
class PKEachGameFamilyResultDialog : BaseDialogFragment() {

    class ResultData {
        var resultType: Int? = 0
        var winnerName: String? = null
        var scoreValue: Long? = 0
        var bonusValue: Long? = 0
        var countdownSeconds: Long? = 0
        var avatarUrl: String? = null
        var frameUrl: String? = null
        var badgeUrl: String? = null
        var titleText: String? = null
    }

    private var mData: ResultData? = null

    private var mBinding: DialogPkEachGameFamilyResultBinding? = null
    private var mCountDownSeconds: Long = 5

    private val mCountDownHandler = Handler(Looper.getMainLooper())

    private fun initView() {
        //设置弹窗宽高
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.apply {
            //关闭
            decorImage?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            //左侧头像
            ImageLoader.loadUrl(leftIconImage, mData?.avatarUrl, circle = true)
            nameText?.text = mData?.winnerName
            //右侧头像框
            ImageLoader.loadUrl(rightIconImage, mData?.frameUrl, circle = true)
            rankText?.text = mData?.titleText
            //背景
            ImageLoader.loadUrl(backgroundImage, mData?.badgeUrl, ResourceIds.backgroundPlaceholder)
            //时长
            timeText?.text = "${mData?.scoreValue ?: 0}"
            //积分
            pointsText?.text = "${mData?.bonusValue ?: 0}"

            //上角标
            if (mData?.resultType == 1) {
                // Type 1 shows only the top corner image and type 2 only the bottom one; any other
                // value, null included, hides both.
                topImage?.visibility = View.VISIBLE
                bottomImage?.visibility = View.GONE
            } else if (mData?.resultType == 2) {
                topImage?.visibility = View.GONE
                bottomImage?.visibility = View.VISIBLE
            } else {
                topImage?.visibility = View.GONE
                bottomImage?.visibility = View.GONE
            }

            startCountDown()
        }
    }

    private fun startCountDown() {
        //取消刷新
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        //取消刷新
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }

    /**
     * 主动绑定数据
     */
    fun bindData(mData: ResultData?) {
        this.mData = mData

        // A null data object or a null countdownSeconds falls back to 5 seconds, the same as the
        // field's starting value.
        mCountDownSeconds = mData?.countdownSeconds ?: 5L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated and filled only on the first call; later calls reuse the same
        // root without running initView or restarting the countdown.
        if (mBinding == null) {
            mBinding = DialogPkEachGameFamilyResultBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCountDown()
    }

    /**
     * 倒计时
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            mBinding?.scoreText?.text = "${mCountDownSeconds}s后自动关闭"
            // The count is decremented after the text is set. With 5, the text shows 5s down to 1s
            // one second apart, and the run that writes 0s dismisses at once, about 5 seconds
            // after the start.
            if (--mCountDownSeconds >= 0) {
                mCountDownHandler?.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }
}
