/*
 * Shows a centered, fixed-size dialog holding a single rule image that closes the dialog when
 * tapped. The image URL comes from the module config, or from the app config if the module config
 * is null, and otherwise from a built-in URL. The binding is kept, so repeated view creation
 * reuses it.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpRuleDetailBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import image.loadImage
import app.util.dpToPx

class PublicLivePretendCpRuleDialog: BaseDialogFragment() {

    private var mBinding: DialogPretendCpRuleDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View? {
        // Inflation, the listener and the image load happen once per instance.
        if (mBinding == null) {
            mBinding = DialogPretendCpRuleDetailBinding.inflate(inflater, parent, false)
            initView()
        }

        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Fixed size of 344 by 457 dp, converted to pixels.
        dialog?.window?.setLayout(344.dpToPx(), 457.dpToPx())
    }

    private fun initView() {
        mBinding?.ruleImage?.setOnClickListener( object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        // The app config is used only when the whole module config is null. A module config
        // without a rule URL leads straight to the built-in URL.
        val config = ConfigManager.getModuleConfigPref().get()
            ?: ConfigManager.getConfigPref().get()
        val ruleUrl = config?.live_pretend_cp_config?.pretend_cp_rule_url
            ?: "https://img.assets.example/upload/files/202407/2024071911553686537889.png"

        mBinding?.ruleImage.loadImage(ruleUrl, 0)
    }
}
