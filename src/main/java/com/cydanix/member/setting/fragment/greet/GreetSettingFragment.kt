/*
 * Shows one switch for the automatic greeting setting and keeps it in step with the server through
 * a presenter. Creating the view asks the presenter to load settings, and they arrive in
 * showSettings. Flipping the switch logs, asks the presenter to change the "switch_prologue_male"
 * scene and records a click event. The presenter answers through notifySettingToggled on success
 * or onToggleSettingFailed on failure, and the failure path reuses the success path with the old
 * value so the switch snaps back.
 */
package com.cydanix.member.setting.fragment.greet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.welvomex.TeenSettingsPresenter
import gift.plugin.EventTracker
import app.tracking3.TrackEvent
import com.cydanix.member.setting.bean.UserSetting
import com.cydanix.member.setting.databinding.FragmentGreetSettingBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import welvomex.callback.SettingToggleListener

class GreetSettingFragment : BaseFragment(), SettingToggleListener {

    private var mBinding: FragmentGreetSettingBinding? = null
    private val TAG = GreetSettingFragment::class.java.simpleName
    /**
     * Created on first use with this fragment as its listener, so the presenter's callbacks land
     * in the overrides below.
     */
    private val mPresenter by lazy { TeenSettingsPresenter(this) }

    private fun initTitleBar() {
        mBinding?.titleBar?.middleTitle?.text = "设置"
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.popBackStack()
        }
        mBinding?.switchItem?.setOnStateChangeListener(object : UiKitSwitchButton.OnStateChangeListener {
            override fun onToggleOn(button: UiKitSwitchButton?) {
                Logger2.info(TAG, "itemGreet toggleToOn")
                // The off handler passes the same two values swapped. If the change fails,
                // onToggleSettingFailed restores whatever old value the presenter reports.
                mPresenter.toggleSetting("switch_prologue_male", 1, 0)
                val eventTracker: EventTracker? = ServiceLocator.get(MomentTracker::class.java)
                eventTracker?.track(
                    TrackEvent("app_click")
                        .put("\$title", "install_page")
                        .put("\$element_content", "open_auto_greeting")
                )
            }

            override fun onToggleOff(button: UiKitSwitchButton?) {
                Logger2.info(TAG, "itemGreet toggleToOff")
                mPresenter.toggleSetting("switch_prologue_male", 0, 1)
                val eventTracker: EventTracker? = ServiceLocator.get(MomentTracker::class.java)
                eventTracker?.track(
                    TrackEvent("app_click")
                        .put("\$title", "install_page")
                        .put("\$element_content", "close_auto_greeting")
                )
            }

        })
    }

    /**
     * Runs on every onCreateView, even when the binding is reused, so settings are reloaded and
     * the switch listener is set again each time the view is recreated.
     */
    private fun initView() {
        initTitleBar()
        mPresenter.loadSettings()
    }

    override fun notifySettingToggled(sceneType: String?, sceneValue: Int?) {
        Logger2.info(TAG, "notifySettingToggled, sceneType:$sceneType,sceneValue:$sceneValue")
        // Only the greeting scene is handled, and any other type is ignored. A value of 1 turns
        // the switch on, while 0 or null turns it off.
        when (sceneType) {
            "switch_prologue_male" -> {
                mBinding?.switchItem?.toggleSwitch(sceneValue == 1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentGreetSettingBinding.inflate(inflater, container, false)
        }
        initView()
        return mBinding?.root
    }

    fun onEnterHostCertificationApplyPage(msg: String?, code: Int) {
    }

    override fun onToggleSettingFailed(sceneType: String?, oldSceneValue: Int?, code: Int, error: String?) {
        // Example: turning the switch on fails and reports old value 0, so the switch goes back to
        // off before the error is shown.
        notifySettingToggled(sceneType, oldSceneValue)
        ToastUtils.showToast(error)
    }

    override fun showSettings(setting: UserSetting?) {
        // A null setting or a null field leaves the switch as it is.
        setting?.switch_prologue_male?.let {
            mBinding?.switchItem?.toggleSwitch(it)
        }
    }
}
