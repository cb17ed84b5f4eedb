/*
 * Shows the outcome of a family PK round in a dialog. bindData stores a ResultData and its
 * countdown length, and the first onCreateView inflates the binding and fills the avatars, names,
 * score totals and per-settle list from it. resultType picks the result icon and which extra views
 * are shown. A main-looper Handler then runs a one-second countdown that rewrites a label on each
 * tick and dismisses the dialog when it runs out, and onDismiss cancels the pending tick. bindData
 * has to come before the view is created, because the views are filled only once.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.GameSettle
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkFamilyResultBinding
import com.cydanix.dranolor.dranolor_api.pk.adapter.PKGameScoreListAdapter
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader

class PKFamilyResultDialog : BaseDialogFragment() {

    class ResultData {
        var resultType: Int? = 0
        var avatarUrl: String? = null
        var title: String? = null
        var iconUrl: String? = null
        var familyName: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var lossPercent: Float? = 0.0f
        var countDownSeconds: Long? = 0L
        var settles: List<GameSettle>? = null
    }

    private var mBinding: DialogPkFamilyResultBinding? = null
    private val mCountDownHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Seconds left, set by bindData and counted down by CountDownRunnable; it can go below zero on
     * the last tick.
     */
    private var mCountDownSeconds: Long = 0
    private var mData: ResultData? = null

    private fun initScores() {
        mBinding?.apply {
            recyclerList.layoutManager = LinearLayoutManager(context)
            val adapter = PKGameScoreListAdapter()
            adapter.setSettles(mData?.settles)
            recyclerList.adapter = adapter

            // Totals over all settles, with null scores counted as 0, so cur_scores of 10, null
            // and 5 give 15.
            firstText.text = mData?.settles?.sumOf { it.cur_scores ?: 0 }.toString()
            secondText.text = mData?.settles?.sumOf { it.cur_target_scores ?: 0 }.toString()
        }
    }

    private fun initView() {
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        mBinding?.apply {
            fifthImage?.setOnClickListener {
                this@PKFamilyResultDialog.dismissAllowingStateLoss()
            }
            sixthText?.setOnClickListener {
                this@PKFamilyResultDialog.dismissAllowingStateLoss()
            }
            ImageLoader.loadUrl(firstImage, mData?.avatarUrl, circle = true)
            fourthText?.text = mData?.title
            ImageLoader.loadUrl(secondImage, mData?.iconUrl, circle = true)
            fifthText?.text = mData?.familyName
            // A resultType other than 1, 2 or 3 leaves the layout's default icon and visibility,
            // and the countdown then updates no label but still dismisses the dialog.
            when (mData?.resultType) {
                1 -> {
                    seventhImage?.setImageResource(ResourceIds.ICON_PK_RESULT_HONGBAO)
                    thirdImage?.visibility = View.VISIBLE
                    fourthImage?.visibility = View.GONE
                    thirdText?.visibility = View.VISIBLE
                    sixthText?.visibility = View.GONE
                }
                2 -> {
                    seventhImage?.setImageResource(ResourceIds.ICON_PK_RESULT_LOSS)
                    thirdImage?.visibility = View.GONE
                    fourthImage?.visibility = View.VISIBLE
                    thirdText?.visibility = View.VISIBLE
                    thirdText?.text = "本局损失：${mData?.lossPercent ?: 0}%家族资产"
                    sixthText?.visibility = View.VISIBLE
                }
                3 -> {
                    seventhImage?.setImageResource(ResourceIds.ICON_PK_RESULT_DRAW)
                    thirdImage?.visibility = View.GONE
                    fourthImage?.visibility = View.GONE
                    thirdText?.visibility = View.GONE
                    sixthText?.visibility = View.VISIBLE
                }
            }
            initScores()
            startCountDown()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are built and filled only on the first call, so a later bindData does not refresh
        // them.
        if (null == mBinding) {
            mBinding = DialogPkFamilyResultBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the pending tick so it does not keep rescheduling itself and dismiss again after
        // the dialog is gone.
        stopCountDown()
    }

    private fun startCountDown() {
        // Removing first keeps a repeated start from running two ticks per second.
        mCountDownHandler?.removeCallbacks(countDownRunnable)
        mCountDownHandler?.post(countDownRunnable)
    }

    private fun stopCountDown() {
        mCountDownHandler?.removeCallbacks(countDownRunnable)
    }

    fun bindData(data: ResultData?) {
        mData = data
        mCountDownSeconds = (data?.countDownSeconds ?: 0)
    }

    private val countDownRunnable = CountDownRunnable()

    private inner class CountDownRunnable : Runnable {
        override fun run() {
            when (mData?.resultType) {
                1 -> mBinding?.thirdText?.text = "${mCountDownSeconds}s后开启红包雨"
                2, 3 -> mBinding?.sixthText?.text = "确定(${mCountDownSeconds}s)"
            }
            // The label shows the value before the decrement, so a countdown of 3 displays 3, 2, 1
            // and 0, then dismisses on the fifth run, about four seconds in. A countdown of 0 or
            // null dismisses on the first run.
            if (--mCountDownSeconds >= 0) {
                mCountDownHandler?.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }

    }

}
