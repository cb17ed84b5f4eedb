/*
 * Builds a privacy settings screen whose switches either keep local flags in a key-value store or
 * send recommendation toggles through a presenter. onCreateView inflates the binding and calls
 * initView to wire every listener. onResume asks the presenter to load settings, which come back
 * through showSettings. Toggle results come back through notifySettingToggled or
 * onToggleSettingFailed, which set the switch to the confirmed or previous value. Turning off the
 * second switch opens a confirmation dialog that can post a kick-out event, clear the
 * privacy-dialog flag and, after 300 ms, kill every process of the app.
 */
package com.cydanix.member.setting.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus
import app.charset.StringUtils4
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.event.EmptyEventC
import app.live.cpgift.NavManager
import app.privacy.PrivacyManager
import app.recommend.RecommendSwitchChangedEvent
import app.scheduling.MainDispatcher
import scheduling.DelayedTaskRunner
import app.session.KickOutInfo
import app.storage4.KvStoreManager
import app.welvomex.TeenSettingsPresenter
import app.util.AppInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.member.setting.bean.UserSetting
import com.cydanix.member.setting.databinding.FragmentMemberSettingPrivacyBinding
import com.cydanix.show
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import kotlin.system.exitProcess
import support.DrawableIds
import welvomex.callback.SettingToggleListener

/**
 * Implements SettingToggleListener so the presenter can report results through
 * notifySettingToggled, onToggleSettingFailed and showSettings.
 */
class MemberPrivacySettingFragment : BaseFragment(), SettingToggleListener  {

    companion object {
        /**
         * Scene-type keys passed to the presenter; the callbacks match incoming sceneType against
         * them by string equality.
         */
        const val PRIVACY_SETTING_TYPE_RECOMMEND = "switch_personalized_recommendation"
        const val SECOND_DEGREE_SETTING_TYPE_RECOMMEND = "recommend_second_degree"

        fun newInstance(): MemberPrivacySettingFragment {
            return MemberPrivacySettingFragment()
        }
    }

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a fragment
     * coming back from the back stack reuses the same view tree.
     */
    var mBinding: FragmentMemberSettingPrivacyBinding?= null

    /**
     * Created on first use, either in a switch listener or in onResume, with this fragment as its
     * listener.
     */
    private val mPresenter: TeenSettingsPresenter by lazy {
        TeenSettingsPresenter(this)
    }

    /**
     * The kick-out event and the cleared flag take effect at once, while the process kill waits
     * 300 ms in DelayedTaskRunner.
     */
    fun exitAndRestartApp(context: Context) {
        EventBus.post(KickOutInfo())
        PrivacyManager.clearPrivacyDialogShowed()
        DelayedTaskRunner.runDelayed(
            300
        ) { killAllProcesses(context) }
    }

    private fun initView() {
        mBinding?.titleBar?.middleTitle?.text = "隐私设置"
        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.ic_back)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        // Switching on sends the pair 1, 0 and switching off sends 0, 1; the shown state is then
        // set by notifySettingToggled or, on failure, reset by onToggleSettingFailed.
        mBinding?.switchFourth?.setOnStateChangedListener(object :
            UiKitSwitchButton.OnStateChangedListener {
            override fun onSwitchedOn(button: UiKitSwitchButton?) {
                mPresenter.toggleSetting(PRIVACY_SETTING_TYPE_RECOMMEND, 1, 0)
            }

            override fun onSwitchedOff(button: UiKitSwitchButton?) {
                mPresenter.toggleSetting(PRIVACY_SETTING_TYPE_RECOMMEND, 0, 1)
            }
        })

        // The third row appears only when recommend_function.a_scroll is exactly true; a null
        // configuration or field hides it and leaves its listener unattached.
        val configuration = ConfigManager.getConfigPref().get() as AppConfiguration?
        if (configuration?.recommend_function?.a_scroll == true) {
            mBinding?.containerThird?.show()
            mBinding?.switchThird?.setOnStateChangedListener(object :
                UiKitSwitchButton.OnStateChangedListener {
                override fun onSwitchedOn(button: UiKitSwitchButton?) {
                    mPresenter.toggleSetting(SECOND_DEGREE_SETTING_TYPE_RECOMMEND, 1, 0)
                }

                override fun onSwitchedOff(button: UiKitSwitchButton?) {
                    mPresenter.toggleSetting(SECOND_DEGREE_SETTING_TYPE_RECOMMEND, 0, 1)
                }
            })

        } else {
            mBinding?.containerThird?.hide()
        }

        // Read again for a separate flag: when same_city_people_recommend_switch2 is true, the
        // fourth container and both dividers are hidden, so a null configuration leaves them
        // shown.
        val sameCityConfiguration = ConfigManager.getConfigPref().get() as AppConfiguration?
        if (sameCityConfiguration?.tt_ab_switch?.same_city_people_recommend_switch2 == true) {
            mBinding?.dividerFirst?.hide()
            mBinding?.dividerSecond?.hide()
            mBinding?.containerFourth?.hide()
        } else {
            mBinding?.dividerFirst?.show()
            mBinding?.dividerSecond?.show()
            mBinding?.containerFourth?.show()
        }

        mBinding?.rowFirst?.setOnClickListener {
            NavManager.navigate(SystemPermissionSettingFragment())
        }
        // The clipboard consent is stored only locally and defaults to false when the key has
        // never been written.
        mBinding?.switchFirst?.toggleSwitch(
            KvStoreManager.getNotClearStore().getBoolean(
                "is_agree_clipboard_permission",
                false
            )
        )
        mBinding?.switchFirst?.setOnStateChangedListener(object :
            UiKitSwitchButton.OnStateChangedListener {
            override fun onSwitchedOn(button: UiKitSwitchButton?) {
                KvStoreManager.getNotClearStore().putBoolean(
                    "is_agree_clipboard_permission",
                    true
                )
                mBinding?.switchFirst?.toggleSwitch(true)
            }

            override fun onSwitchedOff(button: UiKitSwitchButton?) {
                KvStoreManager.getNotClearStore().putBoolean(
                    "is_agree_clipboard_permission",
                    false
                )
                mBinding?.switchFirst?.toggleSwitch(false)
            }
        })

        // Starts on every time the view is built, and switching on does nothing; only switching
        // off has an effect.
        mBinding?.switchSecond?.toggleSwitch(true)
        mBinding?.switchSecond?.setOnStateChangedListener(object :
            UiKitSwitchButton.OnStateChangedListener {
            override fun onSwitchedOn(button: UiKitSwitchButton?) {
            }

            override fun onSwitchedOff(button: UiKitSwitchButton?) {
                // Switching off does not withdraw consent by itself: only the positive button
                // reaches exitAndRestartApp, while cancelling or dismissing the dialog turns the
                // switch back on.
                val dialog = HintDialogFactory.createTextHintDialog {
                    setTitle("撤回同意收集个人信息？")
                    val appName = context?.let { AppInfo.getAppName(it) }
                    setSubtitle(
                        "请注意，因为${appName}服务的提供依赖于必要个人信息的收集，如您撤回同意，则视为您不同意我们继续向您提供服务，撤回后您将退出登录。如需继续使用${context?.let { AppInfo.getAppName(it) }}服务，您需要重新同意用户隐私政策")
                    positiveButton("确定") {
                        // If the fragment has no context when the button is pressed, nothing
                        // happens.
                        context?.let { exitAndRestartApp(it) }
                    }
                    negativeButton("取消") {
                        mBinding?.switchSecond?.toggleSwitch(true)
                    }
                    setOnDismissListener {
                        mBinding?.switchSecond?.toggleSwitch(true)
                    }
                }

                NavManager.showDialog(dialog)
            }

        })
    }

    /**
     * Lists running processes and kills each one whose name starts with the package name or whose
     * uid equals the app uid, skipping its own pid, then kills itself; exitProcess(0) follows. For
     * package com.x with processes com.x (own) and com.x:push, com.x:push is killed by the prefix
     * match, then the current process.
     */
    private fun killAllProcesses(context: Context) {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPid = Process.myPid()
        val uid = context.applicationInfo?.uid
        val packageName = context.packageName
        val processInfoList = activityManager.runningAppProcesses
        // When runningAppProcesses returns null, only the current process is killed.
        if (processInfoList != null) {
            for (processInfo in processInfoList) {
                val processName = processInfo.processName
                // Other processes of this app, matched by process name or by uid
                if (StringUtils4.startsWith(processName, packageName) || uid != null && processInfo.uid == uid) {
                    if (processInfo.pid != myPid) {
                        Process.killProcess(processInfo.pid)
                    }
                }
            }
        }
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentMemberSettingPrivacyBinding.inflate(inflater, container, false)
        }

        initView()
        return mBinding?.root
    }

    /**
     * For the recommendation type any value other than 1, null included, turns the switch off and
     * stores 0; value 1 also resets the close-tip flag to false, and RecommendSwitchChangedEvent
     * is posted in both cases. For the second-degree type EmptyEventC is posted only on exactly 0,
     * so null posts nothing. Other scene types are ignored.
     */
    override fun notifySettingToggled(sceneType: String?, sceneValue: Int?) {
        if (sceneType == PRIVACY_SETTING_TYPE_RECOMMEND) {
            mBinding?.switchFourth?.toggleSwitch(sceneValue == 1)
            KvStoreManager.getNotClearStore().putInt(
                "tourist_app_recommendation_switch",
                if (sceneValue == 1) 1 else 0
            )
            if (sceneValue == 1) {
                KvStoreManager.getNotClearStore().putBoolean(
                    "app_close_recommend_tip",
                    false
                )
            }

            EventBus.post(
                RecommendSwitchChangedEvent()
            )
        } else {
            if (sceneType == SECOND_DEGREE_SETTING_TYPE_RECOMMEND) {
                mBinding?.switchThird?.toggleSwitch(sceneValue == 1)
                if (sceneValue == 0) {
                    EventBus.post(EmptyEventC())
                }
            }
        }
    }

    fun onEnterHostCertificationApplyPage(pageName: String?, itemPosition: Int) {

    }

    /**
     * Reloads on every resume, so the switches follow the loaded settings rather than the last
     * local tap.
     */
    override fun onResume() {
        super.onResume()
        if (mPresenter != null) {
            mPresenter.loadSettings()
        }
    }

    /**
     * Puts the matching switch back to oldSceneValue, where null counts as off; the toast with
     * resultMsg is shown for every scene type, unknown ones included.
     */
    override fun onToggleSettingFailed(
        sceneType: String?,
        oldSceneValue: Int?,
        resultCode: Int,
        resultMsg: String?
    ) {
        if (sceneType == PRIVACY_SETTING_TYPE_RECOMMEND) {
            mBinding?.switchFourth?.toggleSwitch(oldSceneValue == 1)
        } else {
            if (sceneType == SECOND_DEGREE_SETTING_TYPE_RECOMMEND) {
                mBinding?.switchThird?.toggleSwitch(oldSceneValue == 1)
            }
        }
        ToastUtils.show(resultMsg)
    }

    /**
     * Only non-null fields move a switch; a null settings object or field leaves that switch as it
     * is.
     */
    override fun showSettings(settings: UserSetting?) {
        settings?.switch_personalized_recommendation?.let {
            mBinding?.switchFourth?.toggleSwitch(it)
        }
        settings?.recommend_second_degree?.let {
            mBinding?.switchThird?.toggleSwitch(it)
        }
    }

}
