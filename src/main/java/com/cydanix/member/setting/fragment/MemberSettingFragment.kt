/*
 * Builds the member settings screen: a list of rows that open web pages, other settings fragments,
 * dialogs or debug tools, each shown or hidden by remote configuration, the member's own fields or
 * the app's package name. onCreate registers with the event bus and snapshots the member into
 * mSelf; onCreateView inflates the binding once, wires the title bar and every row through
 * initItems, then asks the presenter to load settings. onResume hides the soft keyboard and
 * re-runs initMallCenter, so the store row follows the latest config and teen flag each time the
 * screen comes back. onDestroy unregisters from the bus, pairing with the registration in
 * onCreate.
 */
package com.cydanix.member.setting.fragment

import app.session.KickOutInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext as Globals
import app.coroutine2.Globals.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.BatteryOptimizationHelper
import com.cydanix.ClipboardHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.HostCertification
import com.cydanix.feature.config.bean.CydaNixABSwitch
import com.cydanix.feature.member.delete.view.AccountSafeFragment
import com.cydanix.member.setting.bean.UserSetting
import com.cydanix.member.setting.databinding.FragmentMemberSettingBinding
import com.cydanix.member.setting.dialog.MemberInputInviteCodeDialog
import com.cydanix.member.setting.fragment.greet.GreetSettingFragment
import com.cydanix.member.setting.fragment.teen.TeenModelSettingFragment
import com.cydanix.member.setting.test.TestDomainActivity
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.component.createCommonDialog as showCommonDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView
import app.util.dpToPx as dp2pxInt
import app.base2.EventBus
import app.base2.LogoutEvent
import app.config7.ServerConfig as AppFlavors
import callback.RouterCallback
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.welvomex.TeenSettingsPresenter
import router.Router
import app.scene2.SceneType
import session.UserSession
import welvomex.callback.SettingToggleListener
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import support.CustomerServiceLauncher
import support.DrawableIds
import app.update.AppUpdateManager.checkUpdate
import app.config3.AppUrls

class MemberSettingFragment : BaseFragment(), SettingToggleListener {
    /**
     * Cached view binding; stays null until the first onCreateView, and every row helper reaches
     * views through it with safe calls.
     */
    private var mBinding: FragmentMemberSettingBinding? = null
    /**
     * Member snapshot taken once in onCreate and read only by the agreement rows; it is not
     * refreshed when the store's member changes later.
     */
    private var mSelf: Member? = null

    /**
     * Guards the logout confirmation so repeated taps cannot stack dialogs; every exit path of
     * that dialog sets it back to false.
     */
    @JvmField
    var isShowingExitDialog = false

    override fun notifySettingToggled(sceneType: String?, sceneValue: Int?) {}
    override fun onToggleSettingFailed(sceneType: String?, oldSceneValue: Int?, code: Int, error: String?) {}

    /**
     * Built on first use with this fragment as its listener, so results from loadSettings come
     * back through the listener overrides above.
     */
    private val mPresenter: TeenSettingsPresenter by lazy {
        TeenSettingsPresenter(this)
    }

    override fun showSettings(setting: UserSetting?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be paired with the unregister in onDestroy; without it the @EventSubscribe handler
        // below never receives events.
        EventBus.register(this)

        NetPageUtil.observePage(this, "member_info_set_page")
        // Taken here, before any view exists, so initItems already has it when deciding the
        // visibility of the agreement rows.
        mSelf = (UserSession.memberStore.getMember())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once per fragment instance; a later onCreateView returns
        // the same root and re-attaches all click listeners to it.
        if (mBinding == null) {
            mBinding =
                FragmentMemberSettingBinding.inflate(inflater, container, false)
        }


        initTitleBar()
        initItems()
        // Runs on every view creation, after the rows are wired, so any later presenter callback
        // finds the binding in place.
        mPresenter.loadSettings()

        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy rather than onDestroyView keeps events arriving while the
        // fragment sits on the back stack without a view.
        EventBus.unregister(this)
    }

    /**
     * 进入host认证申请页面
     */
    fun onEnterHostCertificationApplyPage(msg: String?, code: Int) {
        // Code 0 opens the certification page from the module config's AB switch, or shows a
        // failure toast when its h5_url is null or empty; code 10015 shows nothing; any other code
        // toasts the given msg.
        if (code == 0) {
            val cfg: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            val ablist: CydaNixABSwitch? = cfg?.tt_ab_switch
            val certification: HostCertification? = ablist?.setting_host_certification
            val h5_url: String = certification?.h5_url ?: ""
            if (!TextUtils.isEmpty(h5_url)) {
                Router.build("/webview")
                    .addParameter("url", h5_url)
                    .addParameter("show_title_bar", true)
                    .execute()
            } else {
                ToastUtils.showToast("跳转失败，请联系客服")
            }
        } else if (code != 10015) {
            ToastUtils.showToast(msg)
        }


    }

    //用户隐私协议同意通知
    @EventSubscribe
    fun onPrivacyAgreedEvent(event: LogoutEvent) {
        // Handles every posted LogoutEvent by setting real_status to 1 on the stored member; mSelf
        // is not touched.
        UserSession.memberStore.updateMember {
            real_status = 1
        }
    }

    /**
     * Wires each row once per view creation, reading config at that moment; rows only change
     * visibility when this runs again.
     */
    private fun initItems() {
        val self: Member = UserSession.memberStore.getMember()
        mBinding?.let {
            //开发者调试模块: 白名单用户显示(内部用)
            val cfg: AppConfiguration? = ConfigManager.getConfigPref().get()
            val list: MutableList<String>? = cfg?.h5_common_cfg?.test_browser_user_list
            // A null config or list gives false, so the developer browser row stays hidden unless
            // the member id is listed.
            val isShow: Boolean = (list?.contains(self.member_id) == true)
            if (isShow) {
                it.item10.visibility = View.VISIBLE
                it.item10.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        Router.build("/dev/browser").execute()
                    }
                })
            } else {
                it.item10.visibility = View.GONE
            }

            //礼物特效测试入口
            val gift: AppConfiguration? = ConfigManager.getConfigPref().get()
            val effectTestWhiteList = gift?.tt_gift_config?.effect_test_white_list
            val show: Boolean = (effectTestWhiteList?.contains(UserSession.memberStore.getMember().member_id) == true)
            // Same whitelist pattern as above, but matched against the gift effect test list; the
            // click listener is attached even while hidden.
            it.item12.visibility = if (show) View.VISIBLE else View.GONE
            it.item12.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.build("/gift/test_gift_effect")
                        .execute()
                }
            })

            //备选域名模块
            val domainCfg: AppConfiguration? = ConfigManager.getConfigPref().get()
            val showList = domainCfg?.app_domain_backup?.test_enter_show_list
            val flag: Boolean = showList?.contains(self.member_id) == true
            // Shown only when the member id is in the backup-domain test list; the click opens the
            // test activity directly, not through the router.
            it.item11.visibility = if (flag) View.VISIBLE else View.GONE
            it.item11.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val intent = Intent(context, TestDomainActivity::class.java)
                    activity?.startActivity(intent)
                }
            })//跳转备选域名设置页面

            //运营数据查询
            val memberId = UserSession.memberStore.getMember().member_id
            val moduleCfg: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            val show_list = moduleCfg?.yunying_list_config?.show_list
            val isShowOperations: Boolean? = show_list?.contains(memberId)
            // isShowOperations is nullable, so a missing config or list hides the row; only an
            // explicit true shows it.
            it.item15.visibility = if (isShowOperations == true) View.VISIBLE else View.GONE
            it.item15.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val modulecfg: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
                    val dataUr = modulecfg?.h5_common_cfg?.operations_watch_data_url ?: return
                    // If operations_watch_data_url is null, the tap does nothing. The URL
                    // contains the access token and the member id.
                    val url: String = dataUr + "?authentication=" + ApiClient.instance.getAccessToken() + "&member_id=" + UserSession.getMemberId()
                    // The dismiss listener copies the URL however the dialog is closed, and only
                    // when the fragment still has a context at that moment.
                    showCommonDialog {
                        setTitle("请复制链接使用电脑浏览器查看")
                        setPositiveText("数据地址:\n$url")
                        setSubtitle("复制链接")
                        setOnDismissListener {
                            context?.let {
                                ClipboardHelper.copyToClipboard(it, url, "数据查询地址")
                            }
                        }
                    }
                }
            })

            //青少年模式
            val isYoung = self?.is_young ?: false
            it.item9?.setBadge(if (isYoung) "已开启" else "未开启")
            it.item9?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager
                        .navigate(TeenModelSettingFragment.newInstance(isYoung))
                }
            })


            // 欢迎设置
            it.cacheItem?.setOnClickListener { v ->
                NavManager.navigate(GreetSettingFragment())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //邀请好友（ulink）
            val cfg1: AppConfiguration? = ConfigManager.getConfigPref().get()
            // Both invitation rows read flags from tt_ab_switch; a null flag hides the row.
            val inviteUlink = cfg1?.tt_ab_switch?.invite_app_ulink_switch ?: false
            it.item8.visibility = if (inviteUlink) View.VISIBLE else View.GONE
            it.item8.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The current time in milliseconds is appended as a time parameter, so each
                    // open produces a distinct URL; the test host is picked when Globals reports a
                    // test environment.
                    Router.navigateWithParams("/webview",
                        "url" to ((if (Globals.isTestEnv()) "https://h5-test.app.example/webview/page/social/view/invitation/app/index.html"
                        else "https://h5.app.example/webview/page/social/view/invitation/app/index.html") + "?time=" + System.currentTimeMillis()),
                        "show_title_bar" to false
                    )
                }
            })

            //邀请朋友
            val cfg5: AppConfiguration? = ConfigManager.getConfigPref().get()
            val inviteOpen = cfg5?.tt_ab_switch?.invite_friend_out_cydanix_switch ?: false
            it.item1.visibility = if (inviteOpen) View.VISIBLE else View.GONE
            it.item1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.navigateWithParams("/webview",
                        "url" to ((if (Globals.isTestEnv()) "https://h5-test.app.example/webview/page/social/view/invitation/index.html"
                        else "https://h5.app.example/webview/page/social/view/invitation/index.html") + "?time=" + System.currentTimeMillis()),
                        "show_title_bar" to false
                    )
                }
            })

            //公会邀请
            val cfg2: AppConfiguration? = ConfigManager.getConfigPref().get()
            val ableSwitch = cfg2?.tt_ab_switch
            // The row is hidden only when invite_league_switch is explicitly false; a null config
            // or flag gives null == false, which is false, so the row shows.
            val inviteLeague = ableSwitch?.invite_league_switch == false
            it.updateItem.visibility = if (inviteLeague) View.GONE else View.VISIBLE
            it.updateItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val appH5Config: AppConfiguration? = ConfigManager.getConfigPref().get()
                    val leagueInviteUrl = appH5Config?.h5_common_cfg?.league_invite_url
                    // The URL is rebuilt from config at tap time, not at view creation, so a
                    // config refresh while the screen is open is picked up.
                    val url = leagueInviteUrl + "?time=" + System.currentTimeMillis()
                    Router.build("/webview")
                        .addParameter("url", url)
                        .execute()
                }
            })

            //邀请码
            val cfg3: AppConfiguration? = ConfigManager.getConfigPref().get()
            // Uses the same invite_friend_out_cydanix_switch flag as item1, so the invite code row
            // and the invite friends row always share visibility.
            val inviteFriendOpen = cfg3?.tt_ab_switch?.invite_friend_out_cydanix_switch ?: false
            it.helpItem.visibility = if (inviteFriendOpen) View.VISIBLE else View.GONE
            it.helpItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager
                        .showDialog(MemberInputInviteCodeDialog())
                }
            })

            //消息设置
            it.item3.setOnClickListener { v ->
                NavManager
                    .navigate(MemberMsgSettingFragment.create())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //账号安全
            it.accountItem.setOnClickListener { v ->
                NavManager
                    .navigate(AccountSafeFragment())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //黑名单
            it.blacklistItem.setOnClickListener { v ->
                NavManager
                    .navigate(BlackListFragment.newInstance())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //联系客服
            it.greetItem.setOnClickListener { v ->
                val context = context
                context?.let {
                    CustomerServiceLauncher.openCustomerService(it, source = "setting")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //上传日志
            it.item14.setOnClickListener(object : NoDoubleClickListener(5000) {
                // This row passes 5000 to NoDoubleClickListener, while every other row here uses
                // its no-argument constructor.
                override fun onNoDoubleClick(v: View?) {
                    it.loadingView?.setLoadingTextColor(Color.parseColor("#303030"))
                    it.loadingView?.show("上传中...")
                    // The route result is cast with as?, so anything that is not a RouterCallback
                    // becomes null, the enqueue never runs, and the loading view stays on screen
                    // with no toast.
                    val api0: RouterCallback<Int>? = Router.navigateUrl("/upload/rtc/error_log") as? RouterCallback<Int>
                    api0?.enqueue { code: Int ->
                        it.loadingView?.hide()
                        // A result code of 0 counts as success; any other code is shown in the
                        // failure toast.
                        if (code == 0) {
                            ToastUtils.showToast("上传成功")
                        } else {
                            ToastUtils.showToast("上传失败，错误码$code")
                        }
                    }
                }
            })

            // 后台保活
            it.notifyItem.visibility =
                if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(getContext())) View.GONE else View.VISIBLE
            // 设置高度为 64dp
            it.notifyItem.setItemHeight(dp2pxInt(64));
            it.notifyItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Checked again at tap time because the row's visibility was fixed when the
                    // view was built and the permission may have changed since.
                    if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(getContext())) {
                        ToastUtils.showToast("已开启")
                    } else {
                        showBackgroundProtectionDialog()
                    }
                }
            })

            //隐私设置
            it.item7.setOnClickListener { v ->
                NavManager
                    .navigate(MemberPrivacySettingFragment.newInstance())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //用户入驻协议
            it.item4.visibility = if (mSelf?.is_league_leader == true) View.VISIBLE
            else if (mSelf?.family_role == 4) View.VISIBLE
            else View.GONE
            // Visible for league leaders or members with family_role 4, read from the onCreate
            // snapshot; e.g. a non-leader with role 5 does not see this row but does see the host
            // agreement row below.
            it.item4.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    var h5_entrance_agreement: String =
                        "https://h5.app.example/webview/page/social/view/user_platform_agreement/index.html"
                    if (Globals.isTestEnv()) {
                        h5_entrance_agreement =
                            "https://h5-test.app.example/webview/page/social/view/user_platform_agreement/index.html"
                    }
                    Router.build("/webview")
                        .addParameter("url", h5_entrance_agreement)
                        .execute()
                }
            })

            //主播入驻协议
            it.aboutItem.visibility =
                if (mSelf?.is_league_leader == true || mSelf?.family_role == 4 || mSelf?.family_role == 5) View.VISIBLE
                else View.GONE
            // Visible for league leaders or family_role 4 or 5, one role wider than the row above.
            it.aboutItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    var h5_host_agreement: String =
                        "https://h5.app.example/webview/page/social/view/user_anchor_agreement/index.html"
                    if (Globals.isTestEnv()) {
                        h5_host_agreement =
                            "https://h5-test.app.example/webview/page/social/view/user_anchor_agreement/index.html"
                    }
                    Router.build("/webview")
                        .addParameter("url", h5_host_agreement)
                        .execute()
                }
            })

            //人工智能服务协议
            val appCfg: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            val agreed: List<String>? = appCfg?.tt_ab_switch?.ab_ai_enable_list
            val pkg = context?.packageName ?: ""
            // Here the list is matched against the app's package name, not the member id, so
            // visibility depends on the build, not on the user.
            val isEnable = agreed?.contains(pkg) == true
            it.privacyItem.visibility = if (isEnable) View.VISIBLE else View.GONE
            it.privacyItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    var h5_xy: String =
                        "https://h5.app.example/webview/page/social/view/artificial_intelligence_agreement/index.html"
                    if (Globals.isTestEnv()) {
                        h5_xy =
                            "https://h5-test.app.example/webview/page/social/view/artificial_intelligence_agreement/index.html"
                    }
                    Router.build("/webview")
                        .addParameter("url", h5_xy)
                        .execute()
                }
            })

            //认证页面
            it.item5.setOnClickListener { v ->
                Router.navigateWithParams("/webview",
                    "url" to ((if (Globals.isTestEnv()) "https://h5-test.app.example/webview/page/social/view/just_img/certification/index.html"
                    else "https://h5.app.example/webview/page/social/view/just_img/certification/index.html") + "?time=" + System.currentTimeMillis())
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The millisecond timestamp is appended directly to the configured URL string with no
            // separator added here.
            it.feedbackItem.setOnClickListener { v ->
                Router.navigateWithParams("/webview",
                    "url" to (AppUrls.collectionDataUrl + System.currentTimeMillis())
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            it.item16.setOnClickListener { v ->
                Router.navigateWithParams("/webview",
                    "url" to (AppUrls.userSdkUrl + System.currentTimeMillis())
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //版本号
            context?.let { ctx ->
                it.item13.setBadge("版本号: " + getVersionName(ctx))
                it.item13.setBadgeTextColor("#303030")
                it.item13.setBadgeTextSize(14F)
            }

            // Triggers the update check with the MANUAL scene type and true, as opposed to any
            // automatic check elsewhere in the app.
            it.item13.setOnClickListener { v ->
                // 手动触发版本更新检查
                checkUpdate(
                    this.context,
                    SceneType.MANUAL,
                    true
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            //退出账号
            it.versionText.setOnClickListener { v ->
                if (!isShowingExitDialog) {
                    // Set before the dialog is shown so a second tap during showDialog is ignored.
                    isShowingExitDialog = true
                    NavManager.showDialog(hintDialog {
                        setTitle("是否退出当前账号？")
                        positiveButton("确定") {
                            // Logout itself is done by whoever handles KickOutInfo on the event
                            // bus; this dialog only posts the event.
                            EventBus.post(KickOutInfo())
                            isShowingExitDialog = false
                        }
                        negativeButton("取消") {
                            isShowingExitDialog = false
                        }
                        // Covers closing the dialog without either button, which would otherwise
                        // leave the guard stuck at true and block all later taps.
                        setOnDismissListener { isShowingExitDialog = false }
                    })
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Each {} placeholder in the template is filled by the next Href in order, so the
            // first link is the service agreement and the second the privacy policy.
            it.hrefText.setTemplate("{}和{}",
                UiKitHrefTextView.Href("《用户服务协议》",
                    ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement),
                UiKitHrefTextView.Href("《用户隐私政策》",
                    ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement))
            // Any link in the text opens its own URL in the webview route, with no title bar
            // parameter set.
            it.hrefText.setOnHrefClickListener { href: UiKitHrefTextView.Href ->
                Router.navigateWithParams("/webview",
                    "url" to href.link
                )
            }
            it.item6.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val appH5Config: AppConfiguration? = ConfigManager.getConfigPref().get()
                    // Falls back to a fixed URL when the config or user_code_of_conduct is null,
                    // then appends a time parameter.
                    val code =
                        appH5Config?.h5_common_cfg?.user_code_of_conduct
                            ?: "https://h5.app.example/webview/page/social/view/user_behavioral/index.html"
                    Router.navigateWithParams("/webview",
                        "url" to "$code?time=${System.currentTimeMillis()}"
                    )
                }
            })
        }


    }

    /**
     * Picks the store URL matching the running package; e.g. when the package equals the tianu
     * entry, tianu_url is used, and if that is null or empty the row hides.
     */
    private fun initMallCenter() {
        val c: AppConfiguration? = ConfigManager.getConfigPref().get()
        val switch = c?.tt_ab_switch
        val abAppStore = switch?.ab_app_store_config
        val pkg = Globals.getAppContext().getPackageName()
        var url: String? = null
        // Each flavor package uses its own store URL. An unknown package falls back to the cydanix
        // URL.
        if (pkg == AppFlavors.getPackageNames().cydanix) {
            url = abAppStore?.cydanix_url
        } else if (pkg == AppFlavors.getPackageNames().tianu) {
            url = abAppStore?.tianu_url
        } else if (pkg == AppFlavors.getPackageNames().foru) {
            url = abAppStore?.foru_url
        } else if (pkg == AppFlavors.getPackageNames().jihui) {
            url = abAppStore?.jihui_url
        } else if (pkg == AppFlavors.getPackageNames().maida) {
            url = abAppStore?.maida_url
        } else {
            url = abAppStore?.cydanix_url
        }

        val isYoung: Boolean = UserSession.memberStore.getMember().is_young ?: false
        // Hidden when the URL is null or empty, or when the member is in teen mode; is_young is
        // read fresh from the store on each resume.
        mBinding?.item2?.visibility =
            if (url.isNullOrEmpty() || isYoung == true) View.GONE else View.VISIBLE

        // The listener captures the url chosen in this call, and each resume replaces it with a
        // new one.
        mBinding?.item2?.setOnClickListener { v ->
            Router.build("/webview")
                .addParameter("url", url)
                .addParameter("show_title_bar", false)
                .execute()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Returns an empty string when the package is not found; otherwise returns versionName, which
     * the platform may report as null.
     */
    fun getVersionName(context: Context): String? {
        var versionName: String? = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard left open by a screen this fragment is returning from, using the
        // decor view's window token.
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val imm: InputMethodManager? =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0)
            }
        }
        // Runs on every resume rather than in initItems, so returning from teen mode settings
        // updates the store row.
        initMallCenter()
    }


    /**
     * Back tap pops the navigation stack instead of finishing the activity.
     */
    private fun initTitleBar() {
        mBinding?.titleBar?.middleTitle?.text = ("更多")
        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.icon_back)
        mBinding?.titleBar?.leftImage?.setOnClickListener { v ->
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 显示后台保活界面
     */
    private fun showBackgroundProtectionDialog() {
        // The subtitle repeats Globals.appName in several places, so the text adapts to whichever
        // app flavor is running.
        val dialog = hintDialog {
            setTitle("教程详情")
            setSubtitle("您在" + Globals.appName + "房间开麦且切换应用时，如果您的手机系统内存过满，可能导致" + Globals.appName + "被系统后台限制，" + "出现卡麦、掉麦、闪退等问题，允许" + Globals.appName + "省电策略的无限制,避免该原因导致的异常问题。" + "操作步骤：应用信息页面找到省电策略，点击”省电策略”-选择”无限制”\n\n" + "小提示：有些手机可能没有省电策略设置，可以关闭下应用的省电模式。")
            singleButton("取消")
            positiveButton("去设置") {
                // Any exception thrown while requesting the exemption is discarded, so the user
                // gets no feedback when the settings screen cannot be opened.
                try {
                    context?.let {
                        BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(it)
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Shown through NavManager, like the other dialogs on this screen, rather than by this
        // fragment directly.
        NavManager.showDialog(dialog)
    }


    /**
     * create only calls the no-argument constructor; the fragment takes no arguments and reads all
     * its state from the session and config at runtime.
     */
    companion object {
        fun create(): MemberSettingFragment {
            return MemberSettingFragment()
        }
    }
}
