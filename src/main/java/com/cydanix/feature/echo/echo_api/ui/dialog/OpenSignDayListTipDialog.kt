/*
 * Shows a centered, full-width dialog listing seven daily sign-in rewards taken from an
 * OnMicRedPacketBean. bindData must supply the data before the view is first created, because the
 * days are drawn only once, at first inflation. Days with status 1 are dimmed. First inflation
 * also writes a flag to the key-value store. Tapping the close image or the first day dismisses
 * the dialog.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.cydanix.core.common.data.live.SignDayInfoBean
import com.cydanix.feature.echo.echo_api.databinding.DialogOpenSignDayListTipBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.router.Router2
import app.storage4.KvStoreManager

//签到天数列表提示弹窗
class OpenSignDayListTipDialog : BaseDialogFragment() {

    private var mBinding: DialogOpenSignDayListTipBinding? = null
    /**
     * Set only by bindData; while null, every day shows "0.00元" at full opacity.
     */
    private var mData: OnMicRedPacketBean? = null

    private fun initDays() {

        // The list may hold fewer than seven items; getOrNull yields null for missing positions,
        // and those days render as zero.
        val mDayDataList = mData?.sign_mic?.sign_day_data_list

        mBinding?.apply {
            setSignDayItem(firstText, mDayDataList?.getOrNull(0))
            setSignDayItem(secondText, mDayDataList?.getOrNull(1))
            setSignDayItem(thirdText, mDayDataList?.getOrNull(2))
            setSignDayItem(fourthText, mDayDataList?.getOrNull(3))
            setSignDayItem(fifthText, mDayDataList?.getOrNull(4))
            setSignDayItem(sixthText, mDayDataList?.getOrNull(5))
            setSignDayItem(seventhText, mDayDataList?.getOrNull(6))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding?.apply {
            secondImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })

            // The first day's text doubles as a close control.
            firstText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
        initDays()
    }

    private fun setSignDayItem(
        textView: TextView,
        data: SignDayInfoBean?
    ) {
        textView.apply {
            // reward_score is divided by 100 as a float with two decimals: 1250 shows "12.50元",
            // and a null score shows "0.00元".
            text = "%.2f".format(((data?.reward_score ?: 0L).toFloat() / 100)) + "元"

            // Only status 1 dims the day to 0.3 alpha; any other status, or null data, stays fully
            // opaque.
            alpha = if (data?.status == 1) 0.3F else 1F
        }
    }

    /**
     * Calls made after the first onCreateView don't refresh the view, since initDays runs only at
     * first inflation.
     */
    fun bindData(data: OnMicRedPacketBean?) {
        mData = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.bind(this)
        // initView and the store write run only on the first inflation of this instance.
        if (null == mBinding) {
            mBinding =
                DialogOpenSignDayListTipBinding.inflate(inflater, container, false)
            initView()
            KvStoreManager.getStore().put("show_sign_tip_dialog", true)
        }
        return mBinding?.root
    }

    /**
     * Reapplied on every start: centered, full width, wrap height, no background or decor padding,
     * and closable by back press or an outside tap.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
