/*
 * Help dialog for the red packet rain attack. onCreateView inflates the binding once and calls
 * initView, which wires the back button and fills the header and body text from the module config.
 * Built-in text is used when the config or its field is missing.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunHelpDialogBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager

class PublicLiveBaojunHelpDialog : BaseDialogFragment() {

    /**
     * Kept across onCreateView calls so the layout is inflated and initialised only once per
     * fragment instance.
     */
    private var mBinding: PublicLiveBaojunHelpDialogBinding? = null

    private fun initView() {
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        mBinding?.ivBack?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Any null along the config chain picks the built-in text instead.
        mBinding?.textHeader?.text = ConfigManager.getModuleConfigPref().get()?.red_packet_rain_cfg?.attack_rule
            ?: "• 击打时间\n欧尼经常在每晚8点出没，在各家族大厅停留1小时\n• 成功奖励\n击败欧尼，会解锁部分家族资产，通过红包雨的形式奖励本家族所有击打欧尼点用户\n• 特别注意\n不是本家族的成员是无法参与红包雨的抢夺哦，未参与击打欧尼的本家族成员也无法抢夺红包雨"
        mBinding?.textBody?.text = ConfigManager.getModuleConfigPref().get()?.red_packet_rain_cfg?.attack_tips
            ?: "偷偷告诉你，骑着坐骑打欧尼更疼哦～"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A later onCreateView on the same instance returns the existing root view without running
        // initView again.
        if (mBinding == null) {
            mBinding = PublicLiveBaojunHelpDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
