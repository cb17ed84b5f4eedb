/*
 * Shows a full-width result dialog with a title, a daily amount, the account balance, one action
 * button and a close icon. Callers must pass values through setData before the view is created.
 * onCreateView inflates only once, and initView copies the fields into the views only then. The
 * action button runs the stored action and then dismisses, while the close icon only dismisses.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogRedPackageResultBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

@NBSInstrumented
class PublicLiveRedPackageResultDialog : BaseDialogFragment() {

    private var mBinding: PublicLiveDialogRedPackageResultBinding? = null

    private var mTitle: String? = null
    private var mMoney: Float? = null
    private var mDailyMoney: Float? = null
    private var mDescrip: String? = null
    private var mBtnText: String? = null
    private var mClickAction: (() -> Unit)? = null

    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.tvTitle?.text = mTitle
        // Amounts are shown with two decimals and null becomes zero, so 3.5 gives "3.50" and null
        // gives "0.00". The balance is wrapped in the fixed label and unit text.
        mBinding?.tvMoney?.text = String.format("%.2f", mDailyMoney ?: 0f)
        mBinding?.tvAccountMoney?.text = "红包账户：${String.format("%.2f", mMoney ?: 0f)}元"
        mBinding?.tvSubmit?.text = mBtnText

        mBinding?.ivClose?.setOnClickListener { dismissAllowingStateLoss() }
        // Unlike the close icon, this runs the stored action before dismissing.
        mBinding?.tvSubmit?.setOnClickListener {
            mClickAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs only on the first inflation, so setData calls made after that do not reach
        // the views.
        if (mBinding == null) {
            mBinding = PublicLiveDialogRedPackageResultBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Only stores the values in fields; nothing is displayed until initView runs during
     * onCreateView.
     */
    fun setData(
        title: String?, money: Float?, dailyMoney: Float?,
        descrip: String?, btnText: String?, clickAction: (() -> Unit)?
    ) {
        mTitle = title
        mMoney = money
        mDailyMoney = dailyMoney
        mDescrip = descrip
        mBtnText = btnText
        mClickAction = clickAction
    }

}
