/*
 * Shows a top-of-screen tip with an icon and two texts from a CashSmallAmountBean, then closes it
 * after ten seconds. The caller must call bindData before the view is created, because initView
 * reads mData only once. onCreateView inflates the layout a single time, fills it and schedules
 * the close on a main-looper handler. onDestroy cancels that close. onStart adjusts the window
 * before calling super.onStart.
 */
package com.cydanix.msg.msg_api.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import image.load
import com.cydanix.msg.msg_api.databinding.DialogTopReceiveWithdrawTipBinding
import com.cydanix.msg.msg_common.bean.CashSmallAmountBean
import com.daltavia.core.uikit.containers.BaseDialogFragment

class TopCashSmallAmountDialog : BaseDialogFragment() {

    private var _binding: DialogTopReceiveWithdrawTipBinding? = null
    private var mData: CashSmallAmountBean? = null
    private val mHandler = Handler(Looper.getMainLooper())

    private fun initView() {
        // If bindData was never called, mData is null, so both texts become null and load receives
        // a null icon.
        _binding?.iconView.load(mData?.icon)
        _binding?.confirmView?.text = mData?.title
        _binding?.titleView?.text = mData?.desc
    }

    fun bindData(data: CashSmallAmountBean) {
        mData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) {
            _binding = DialogTopReceiveWithdrawTipBinding.inflate(inflater, container, false)
            initView()
            // The ten-second close is posted inside the inflate guard, so it is scheduled once per
            // instance.
            mHandler.postDelayed({ dismissAllowingStateLoss() }, 10000)
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        // The window attributes are changed in place before super.onStart: no dimming, top
        // gravity, full width, height fitted to the content, no decor padding and closing on
        // outside touches.
        dialog?.window?.attributes?.dimAmount = 0f;
        dialog?.window?.attributes?.gravity = Gravity.TOP
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

}
