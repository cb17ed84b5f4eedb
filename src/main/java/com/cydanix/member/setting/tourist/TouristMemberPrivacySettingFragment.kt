/*
 * Shows the privacy settings page for tourist members. It has a back button, a recommendation
 * switch whose state is kept in the not-clear key-value store, and a row that opens the system
 * settings page for this app. onCreateView inflates the binding only once and reuses it on later
 * calls, then runs initView each time to set the title and wire the listeners. The switch reads
 * its stored int when the view is built and writes it back on each toggle, using 1 for on and 0
 * for off.
 */
package com.cydanix.member.setting.tourist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.member.setting.databinding.FragmentTouristMemberSettingPrivacyBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import app.live.cpgift.NavManager
import support.DrawableIds
import app.storage4.KvStoreManager

class TouristMemberPrivacySettingFragment : BaseFragment() {

    private var mBinding: FragmentTouristMemberSettingPrivacyBinding? = null

    companion object {
        fun newInstance(): TouristMemberPrivacySettingFragment {
            return TouristMemberPrivacySettingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding lives as long as the fragment, so a later onCreateView returns the same root
        // view instead of inflating a new one.
        if (mBinding == null) {
            mBinding =
                FragmentTouristMemberSettingPrivacyBinding.inflate(inflater, container, false)
        }
        // This runs on every onCreateView, so listeners on a reused binding are replaced rather
        // than added twice.
        initView()
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.titleBar?.middleTitle?.text = "隐私设置"

        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.backArrow)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.instance.popBackStack()
        }

        // The recommendation switch is on unless it was explicitly turned off
        val recommendSwitch =
            KvStoreManager.getNotClearStore()
                .getInt("tourist_app_recommendation_switch", 1) == 1
        // The stored state is applied before the listener below is registered.
        mBinding?.switchButton?.toggleSwitch(recommendSwitch)
        mBinding?.switchButton?.setOnStateChangedListener(object : UiKitSwitchButton.OnStateChangedListener{
            override fun onChecked(switchButton: UiKitSwitchButton?) {
                mBinding?.switchButton?.toggleSwitch(true)
                KvStoreManager.getNotClearStore().putInt("tourist_app_recommendation_switch", 1)
                // Turning the switch on also resets this tip flag to false, while turning it off
                // leaves the flag unchanged.
                KvStoreManager.getNotClearStore().putBoolean("app_close_recommend_tip", false)
            }

            override fun onUnchecked(switchButton: UiKitSwitchButton?) {
                mBinding?.switchButton?.toggleSwitch(false)
                KvStoreManager.getNotClearStore().putInt("tourist_app_recommendation_switch", 0)
            }
        })

        mBinding?.rootLayout?.setOnClickListener {
            goAppDetail()
        }
    }

    // Opens the system settings page of this app
    private fun goAppDetail() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A URI of the form package:<packageName> selects this app's own details page.
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }
}
