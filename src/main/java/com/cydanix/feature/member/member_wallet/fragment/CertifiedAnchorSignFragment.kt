/*
 * Runs a sign screen whose submit button tracks an agreement checkbox. The view binding is
 * inflated once and kept, and initView then wires three things: the toolbar back button that pops
 * the navigation stack, the agreement text that opens the webview route, and the checkbox listener
 * that calls checkSignButtonEnabled.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentCertifiedAnchorSignBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import app.router.Router2

class CertifiedAnchorSignFragment : BaseFragment() {
    /**
     * Null until the first onCreateView, then kept, so later view creations reuse the same view
     * and its listeners.
     */
    private var mBinding: MemberWalletFragmentCertifiedAnchorSignBinding? = null

    /**
     * 根据协议勾选状态设置签署按钮是否可用
     */
    private fun checkSignButtonEnabled() {
        //判断协议是否勾选
        val enabled = mBinding?.checkbox?.isChecked ?: false
        //使能签署按钮
        mBinding?.tvSubmit?.isEnabled = enabled
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        //设置标题
        mBinding?.toolbar?.setMiddleTitle("认证主播结算")
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
                // NoDoubleClickListener filters out repeated taps, so one press pops the back
                // stack only once.
                override fun onNoDoubleClick(v: View?) {
                    NavManager.instance.popBackStack()
                }
            })
        //跳转结算协议
        mBinding?.tvSubDesc?.setOnClickListener {
            // Navigation happens first, then the click is reported to the analytics helper.
            Router2.build("/webview").withParam("url", "https://www.baidu.com").navigate()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //协议勾选
        mBinding?.checkbox?.setOnCheckedChangeListener { buttonView, _ ->
            //判断签署按钮是否可用
            checkSignButtonEnabled()
            // Every checkbox change is reported to analytics as a click on the button that
            // changed.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On later calls the existing view is returned, so initView never registers its listeners
        // twice.
        if (mBinding == null) {
            mBinding =
                MemberWalletFragmentCertifiedAnchorSignBinding.inflate(inflater, container, false)
            //初始化界面
            initView()
        }
        // Returns the same root view on every call after the first inflation.
        return mBinding?.root
    }


}
