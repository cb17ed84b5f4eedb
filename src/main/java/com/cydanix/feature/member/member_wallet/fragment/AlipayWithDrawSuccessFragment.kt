/*
 * Confirms a finished Alipay withdrawal by showing the amount, then sends the user back to
 * AlipayWithDrawFragment. The system back action, the title's left image and the done button all
 * do this the same way: each pops the back stack to that fragment's qualified class name.
 * Router.inject in onCreate comes before the view is built, and initView formats the injected
 * amount into the message.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentAlipayWithDrawSuccessBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import router.Router

class AlipayWithDrawSuccessFragment : BaseFragment() {

    private var mBinding: MemberWalletFragmentAlipayWithDrawSuccessBinding? = null
    /**
     * Amount in cents; it defaults to 0, and a null value is shown as 0.00.
     */
    var money: Int? = 0

    private fun initView() {
        setOnBackListener(PopToWithDrawAction)
        mBinding?.titleBar
                ?.setBottomDivideWithVisibility(View.GONE)
                ?.leftImg
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        AlipayWithDrawFragment::class.qualifiedName?.let { NavManager.popBackStackTo(it) }
                    }
                })

        mBinding?.titleBar?.titleLayout?.setBackgroundColor(Color.parseColor("#F7F7F7"))
        mBinding?.doneButton
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        AlipayWithDrawFragment::class.qualifiedName?.let { NavManager.popBackStackTo(it) }
                    }
                })

        // For a money of 12345 the text reads 123.45 followed by the arrival message.
        mBinding?.messageText?.text =
                String.format("%.2f", ((money?.toFloat() ?: 0f) / 100f)) + "元已到账支付宝"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so initView formats whatever money injection set.
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated only once; a recreated view reuses the same binding and does not rerun
        // initView.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentAlipayWithDrawSuccessBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
