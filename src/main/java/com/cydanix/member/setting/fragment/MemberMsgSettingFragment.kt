/*
 * Builds the message-notification settings screen and keeps its switches in step with the user's
 * stored settings. onCreateView inflates the binding, initView wires the rows and switches, and
 * then the presenter is asked to load settings. Three switches send changes through the presenter,
 * which reports back via showSettings, notifySettingToggled and onToggleSettingFailed. The
 * gift-effect switch skips the presenter and lives only in the local key-value store. onResume
 * refreshes the system-notification status text each time the page returns to the foreground.
 */
package com.cydanix.member.setting.fragment

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import welvomex.callback.SettingToggleListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.setting.bean.UserSetting
import com.cydanix.member.setting.databinding.FragmentMemberSettingNotificationBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import app.config6.ConfigManager.getModuleConfigPref
import app.moment.tracking.MomentTracker
import app.live.cpgift.NavManager
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.storage4.KvStoreManager
import support.DrawableIds
import app.welvomex.TeenSettingsPresenter
import app.coroutine2.Globals.ToastUtils
import app.tracking3.TrackEvent

/**
 * Serves as the presenter's SettingToggleListener, so the presenter's results land in the override
 * methods below.
 */
class MemberMsgSettingFragment : BaseFragment(), SettingToggleListener {

    companion object {
        /**
         * 创建消息设置新页面 Fragment
         */
        fun create(): MemberMsgSettingFragment {
            return MemberMsgSettingFragment()
        }
    }

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a later call
     * reuses the first binding and its root. Every access is null-safe, so calls made before
     * inflation do nothing.
     */
    private var mBinding: FragmentMemberSettingNotificationBinding? = null

    // Presenter
    private val mPresenter by lazy { TeenSettingsPresenter(this) }

    /**
     * 跳转应用详情
     */
    private fun goAppDetail() {
        // 构造应用详情页面的Intent
        // "android.settings.APPLICATION_DETAILS_SETTINGS"是Android系统提供的用于打开应用详细设置页面的Action
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // 设置URI，指定目标应用的包名，打开该应用的详情页
        intent.setData(Uri.fromParts("package", requireActivity().packageName, null))
        // 启动Intent，打开应用的详细设置页面
        startActivity(intent)
    }

    // 初始化
    private fun initView() {
        mBinding?.titleBar?.middleTitle?.text = "消息通知"
        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.back)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding?.rootContainer?.setOnClickListener {
            goAppDetail()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The greeting-setting row is shown only to members who may create rooms; tapping it
        // routes to that page.
        mBinding?.itemFirst?.visibility =
            if (UserSession.getInstance().currentMember.can_create_room) VISIBLE else GONE
        mBinding?.itemFirst?.setOnNoDoubleClickListenerWithEffect {
            Router2.build3("/public/live/custom_sayhi_setting").navigate()
        }
        // The do-not-disturb switch depends on a remote config flag. A missing config or flag
        // reads as false, which hides the switch and attaches no listener.
        val mdtipsOpen: Boolean =
            (getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.msg_do_not_disturb_switch
                ?: false
        if (mdtipsOpen) {
            mBinding?.switchFourth?.setOnStateChangeListener(object :
                UiKitSwitchButton.OnStateChangeListener {
                override fun onOpen(preStatus: UiKitSwitchButton?) {
                    // The third argument is always the opposite of the second. On failure,
                    // onToggleSettingFailed sets the switch back from the old value it receives.
                    mPresenter.toggleSetting("no_disturb", 1, 0)
                    ServiceLocator.get(MomentTracker::class.java)
                        ?.track(
                            TrackEvent("app_click")
                                .put("\$title", "install_page")
                                .put("\$element_content", "open")
                        )
                }

                override fun onClose(preStatus: UiKitSwitchButton?) {
                    mPresenter.toggleSetting("no_disturb", 0, 1)
                    ServiceLocator.get(MomentTracker::class.java)
                        ?.track(
                            TrackEvent("app_click")
                                .put("\$title", "install_page")
                                .put("\$element_content", "close")
                        )
                }
            })
            mBinding?.switchFourth?.visibility = VISIBLE
        } else {
            mBinding?.switchFourth?.visibility = GONE
        }
        // A missing wealth level counts as 0 and a missing limit as 10. Level 9 against the
        // default 10 hides the switch; level 10 shows it, since equality passes.
        val wealthLv = UserSession.getInstance().currentMember.wealth_info?.wealth_lv ?: 0
        val wlvl: Int =
            (getModuleConfigPref().get() as AppConfiguration?)?.msg_nitification_setting_config?.level_limit
                ?: 10
        if (wealthLv >= wlvl) {
            //CP关闭后关闭勿扰
            mBinding?.switchThird?.visibility = VISIBLE
            mBinding?.switchThird?.setOnStateChangeListener(object : UiKitSwitchButton.OnStateChangeListener {
                override fun onOpen(preStatus: UiKitSwitchButton?) {
                    mPresenter.toggleSetting("no_disturb_auto_close_on_dissolve_cp", 1, 0)
                }

                override fun onClose(preStatus: UiKitSwitchButton?) {
                    mPresenter.toggleSetting("no_disturb_auto_close_on_dissolve_cp", 0, 1)
                }
            })
        } else {
            mBinding?.switchThird?.visibility = GONE
        }
        // Always wired. The toast fires on tap, before the presenter reports whether the change
        // succeeded.
        mBinding?.switchFirst?.setOnStateChangeListener(object : UiKitSwitchButton.OnStateChangeListener {
            override fun onOpen(preStatus: UiKitSwitchButton?) {
                mPresenter.toggleSetting("send_custom_msg", 1, 0)
                ToastUtils.show("已允许系统匹配打招呼")
            }

            override fun onClose(preStatus: UiKitSwitchButton?) {
                mPresenter.toggleSetting("send_custom_msg", 0, 1)
                ToastUtils.show("已关闭系统匹配打招呼")
            }
        })
        // Defaults to true when the key has never been written. The description always names what
        // the opposite state would do.
        var giftEffectEnabled = KvStoreManager.getStore().getBoolean(
            "PREF_KEY_GIFT_EFFECT_ENABLED", true
        )
        mBinding?.switchSecond?.toggleSwitch(giftEffectEnabled);
        mBinding?.switchSecond?.setDestrip(
            if(giftEffectEnabled) "关闭后可以屏蔽直播间的送礼动效"
            else "开启后可以正常显示直播间的送礼动效"
        )
        // Writes the store first, then sets the switch and description to match, so the next
        // inflation reads the same value.
        mBinding?.switchSecond?.setOnStateChangeListener(object : UiKitSwitchButton.OnStateChangeListener {
            override fun onOpen(preStatus: UiKitSwitchButton?) {
                KvStoreManager.getStore().putBoolean("PREF_KEY_GIFT_EFFECT_ENABLED",true)
                mBinding?.switchSecond?.toggleSwitch(true);
                mBinding?.switchSecond?.setDestrip(
                    "关闭后可以屏蔽直播间的送礼动效"
                )
                ToastUtils.show("已开启礼物特效")
            }

            override fun onClose(preStatus: UiKitSwitchButton?) {
                KvStoreManager.getStore().putBoolean("PREF_KEY_GIFT_EFFECT_ENABLED",false)
                mBinding?.switchSecond?.toggleSwitch(false)
                mBinding?.switchSecond?.setDestrip(
                    "开启后可以正常显示直播间的送礼动效"
                )
                ToastUtils.show("已关闭礼物特效")
            }

        })
    }

    //  is Notification Channel Enabled
    private fun isNotificationChannelEnabled(
        context: Context?,
        channelId: String?
    ): Boolean {
        // A detached fragment has no context, so onResume then shows the "not enabled" text.
        if (context == null) {
            return false
        }
        // On Android 13 and above, only the runtime POST_NOTIFICATIONS permission is checked here;
        // older versions check the app-wide notification switch instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 需要检查通知运行时权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        } else {
            // 对于 Android 12 或更低的版本，直接使用 NotificationManagerCompat 检查通知是否启用
            val manager = NotificationManagerCompat.from(context)
            if (!manager.areNotificationsEnabled()) {
                return false
            }
        }

        // 如果 Android 8.0+ 使用通知通道API检查通道是否启用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelId.isNullOrEmpty()) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
            return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }
        // Reached when app-level notifications are allowed and no channel check applied, for
        // example below Android 8.0.
        return true
    }

    /**
     * Maps a scene type to its switch. Only value 1 turns it on; 0, null or any other value turns
     * it off. Unknown or null types change nothing.
     */
    private fun updateSwitchState(sceneType: String?, sceneValue: Int?) {
        when (sceneType) {
            "send_custom_msg" -> {
                mBinding?.switchFirst?.toggleSwitch(sceneValue == 1)
            }

            "no_disturb" -> {
                mBinding?.switchFourth?.toggleSwitch(sceneValue == 1)
            }

            "no_disturb_auto_close_on_dissolve_cp" -> {
                mBinding?.switchThird?.toggleSwitch(sceneValue == 1)
            }
        }
    }

    /**
     * Success path: syncs the switch, then shows a toast for no_disturb only. Any value other than
     * 1, including null, gets the "closed" message.
     */
    override fun notifySettingToggled(sceneType: String?, sceneValue: Int?) {
        updateSwitchState(sceneType, sceneValue)
        when (sceneType) {
            "no_disturb" -> {
                if (sceneValue != 1) {
                    ToastUtils.show("已关闭免打扰，可接受所有消息")
                } else {
                    ToastUtils.show("已开启免打扰，将不再接受陌生人消息")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentMemberSettingNotificationBinding.inflate(inflater, container, false)
        }
        // initView runs before loadSettings, so visibility and listeners are in place before the
        // presenter's results are applied.
        initView()
        mPresenter.loadSettings()
        return mBinding?.root
    }

    fun onEnterHostCertificationApplyPage(text: String?, value: Int) {
    }

    // onResume
    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so coming back from the app details page opened by
        // goAppDetail updates the text.
        mBinding?.descriptionText?.text =
            if (isNotificationChannelEnabled(context, "subscribe")) {
                "已开启"
            } else {
                "未开启"
            }
    }

    override fun onToggleSettingFailed(
        sceneType: String?,
        oldSceneValue: Int?,
        code: Int,
        error: String?
    ) {
        // Puts the switch back to the value it had before the failed toggle. No error text is
        // shown for other scene types.
        updateSwitchState(sceneType, oldSceneValue)
        if (sceneType == "no_disturb") {
            // The hint comes from remote config; a null or blank tip shows no dialog.
            val md_hint =
                (getModuleConfigPref().get() as AppConfiguration?)?.msg_nitification_setting_config?.no_disturb_tips

            md_hint?.let {
                if (!it.isBlank()) {
                    NavManager.showDialog(hintDialog {
                        setTitle("温馨提示")
                        setSubtitle(it)
                        singleButton("知道了")
                    })
                }
            }
        }
    }

    /**
     * Applies each field only when it is non-null, so missing fields leave the current switch
     * state as it is. A null setting does nothing, and the gift-effect switch is never touched
     * here.
     */
    override fun showSettings(setting: UserSetting?) {
        setting?.let {
            it.no_disturb?.let { md ->
                mBinding?.switchFourth?.toggleSwitch(md)
            }
            it.no_disturb_auto_close_on_dissolve_cp?.let { mdcc ->
                mBinding?.switchThird?.toggleSwitch(mdcc)
            }
            it.send_custom_msg?.let { sysmactch ->
                mBinding?.switchFirst?.toggleSwitch(sysmactch)
            }
        }
    }
}
