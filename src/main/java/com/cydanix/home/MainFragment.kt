/*
 * Hosts the home screen's bottom-tab container and serves as a hub for app-wide events.
 * onCreateView inflates the binding once, picks the starting tab and lets HomePresenter build the
 * bar through addTabs and updateTab. onCreate runs the login-only checks and subscribes to
 * websocket red-packet messages. Most other behaviour arrives through EventBus subscriber methods,
 * which queue dialogs through DialogEnqueueManager, DialogQueueManager, NavManager or
 * RoomPopupStrategy, or switch tabs on request. Once-a-day and once-per-user prompts are gated by
 * date strings and flags kept in KvStoreManager, keyed by user id where shown, and onDestroy
 * undoes the EventBus registration, pending handler posts and the static weak reference.
 */
package com.cydanix.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiService as AppApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.StorageUtils
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import appconfig.GardenTabConfig
import badge.BadgeSettings
import buildinfo.BuildInfo
import app.util.TimeFormatter
import com.fennevik.R
import com.cydanix.ChannelConfigProvider
import com.cydanix.LocationHelper
import com.cydanix.NotificationPermissionHelper
import com.cydanix.PermissionHelper
import com.cydanix.ViewGrayscaler
import com.cydanix.core.common.data.event.EventPetChanged
import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.databinding.FragmentMainBinding
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.feature.common.bean.bean.DialogEventBean
import com.cydanix.feature.common.bean.bean.FriendRecommendData
import com.cydanix.feature.echo.echo_api.bean.CustomMsgMember
import com.cydanix.feature.echo.echo_api.view.TopHeartMatchDialog
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import com.cydanix.hide as gone
import com.cydanix.keepsake.KeepsakeManager
import com.cydanix.msg.msg_api.dialog.TopCPMatchDialog
import com.cydanix.msg.msg_api.dialog.TopEncounterMatchDialog
import com.cydanix.msg.msg_api.dialog.TopRecomCpRoomDialog
import com.cydanix.msg.msg_api.view.MsgTopFloatView
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.show as visible
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.common.utils.NetworkUtil
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.bean.MomentCommentMsgBean
import com.daltavia.business.moment.view.FriendFloatLivingView
import com.daltavia.core.common.event.moment.FollowMeMsgData
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.DialogController.DialogEnqueueManager
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationTab
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog
import com.daltavia.feature.moment.friend.ui.dialog.ReceiveRecommendApplyDialog
import com.daltavia.feature.moment.friend.ui.dialog.RecommendFriendToOtherDialog
import com.daltavia.feature.moment.friend.ui.fragment.RecommendBeFriendCardListFragment
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import callback.RouterCallback as CpGiftPackageProvider
import dialogs.EnterAppDialogManager
import app.dialog.state.RetryTimer
import app.common.ScreenUtils2 as DimensionUtils
import app.scheduling.MainDispatcher
import app.base2.EventBus as EventBusManager
import foreground.ForegroundReporter
import friendapi.FriendApi
import friendevent.CheckAddCloseFriendEvent
import friendevent.RecommendDialogShownEvent
import homeguide.HomeLaunchTabManager
import invitecode.InviteCodeChecker
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.storage4.KvStoreManager
import liveevent.CloseLiveRoomEvent
import liveevent.EnterLiveRoomEvent
import liveevent.FindCpPageClosedEvent
import app.msg.event.NotifyEvent
import app.log4.Logger2
import app.log4.LogHolder as LoggerHolder
import app.event.ActivityResultEvent
import mainevent.ContinueCheckInviteCodeEvent
import mainevent.CpGiftPackagePurchasedEvent
import mainevent.HideGiftPackageEntranceEvent
import app.event.DialogEvent as IMRecommendEvent
import mainevent.InviteCodeValidEvent
import app.event.NamedShowEvent
import mainevent.NavSubTabEvent
import mainevent.NavTargetTabEvent
import app.event.FriendRecommendHolder as RecommendFriendEvent
import mainevent.RefreshAmountEvent
import mainevent.RefreshCloseFriendWidgetEvent
import mainevent.RegLastStepClickEvent
import mainevent.ShowCpGiftDialogEvent
import app.event.TabIndexBean
import app.event.TabIndexEvent
import mainevent.TeenModeController
import mainevent.TeenModelControlEvent
import matchevent.SystemRecommendMatchEvent
import membersync.MemberInfoSync
import momentapi.MomentApi
import api.PartnerListApi
import momentevent.FindSubTabEvent
import momentevent.FollowMeEvent as FollowedMeMsgEvent
import momentevent.MakeFriendsEvent as MakeFriendEvent
import app.generated.MomentPublishGuide
import app.core4.MessageCacheManager
import msgcallback.MessageLoadCallback
import msgevent.MsgHandleActionEvent
import msgevent.PostInitEvent
import msgevent.ReceiveMsgEvent
import msgevent.ShowGotoCpRoomEvent
import msgevent.SyncMessageEvent
import app.msg.event.TopEncounterEvent
import msgevent.TopNotifyDismissEvent
import msgevent.TopNotifyShowEvent
import msgevent.TopRecomLiveRoomEvent
import msgloader.MessageLoader
import app.live.cpgift.NavManager
import app.router.Router2
import app.ui.widget.DimensionConfig
import app.ui.widget.IconConfigBuilder
import app.net.request.request
import com.daltavia.core.common.kotlin_ext.launchSafe as safeLaunch
import app.device.NetworkConnectivity
import app.network.ApiServiceHolder
import notification.ReplyNotificationManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import registerguide.HomeGuideRegistry
import replyevent.ReplyNotificationPushEvent
import replyevent.ReplyNotificationUnreadEvent
import roomevent.LivingRoomChangeEvent
import scheduler.SchedulerSet
import safemode.SafeModeChecker
import app.services.ServiceLocator
import session.UserSession
import ui.tab.TabConfig
import tabevent.TabReselectEvent
import app.text.StringUtils
import app.encounter.RoomPopupStrategy
import toppopup.TopNotifyQueue
import topnotify.TopNotifyBean
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker as SensorsTrackService
import app.torvodex.ULinkManager
import unreadevent.UnreadCountEvent
import app.update.AppUpdateManager
import app.scene2.SceneType as UpdateType
import app.util.JsonUtils
import app.util.PackageChecker
import wssevent.InitWssServiceEvent
import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.velneto.game.mining.bean.GardenGetRedPacketMessageBean
import com.velneto.game.mining.dialog.GardenGameReceiveRedPacketDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.friend.bean.FriendCircleBean
import com.daltavia.mvvm.ViewModelObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Call as ApiCall
import com.google.gson.reflect.TypeToken as TypeHolder
import app.net.request.ResponseCallback
import wsscheck.SubscribeChecker
import app.wss2.WssMessageBean
import app.wss.WssMessageManager

class MainFragment : BaseImmersiveFragment(), MainTabView {

  /**
   * Handles the friend-circle response after two members become friends. A non-empty member_list
   * queues the recommend-card list in mode 0, carrying both members and the list. Otherwise a
   * BecomeCloseFriendDialog is queued, built from the other member's nickname and avatar and this
   * member's avatar.
   */
  private class RecommendFriendObservable(
    private val makeFriendUser: Member?,
    private val toRecommendUser: Member?
  ) : ViewModelObserver<ResponseBaseBean<FriendCircleBean?>>(null) {

    @SuppressLint("CheckResult")
    override fun onDataReceived(t: ResponseBaseBean<FriendCircleBean?>?) {
      super.onDataReceived(t)
      var prc = "t.dat,member_list = " + t?.data?.member_list
      // isNullOrEmpty() == false is false for a null response, null data and an empty list alike,
      // so all three take the else branch.
      if (t?.data?.member_list.isNullOrEmpty() == false) {
        // 展示推荐列表的页面，是不是会阻塞后续弹窗
        val bundle = Bundle().apply {
          putSerializable("make_friend_user", makeFriendUser)
          putSerializable("to_recommend_user", toRecommendUser)
          putSerializable("member_list", t?.data?.member_list)
        }
        DialogEnqueueManager.addQueue(
          RecommendBeFriendCardListFragment(
            0,
            extra = bundle
          )
        )
      } else {
        val bindFriendBean: BindFriendBean? = BindFriendBean()
        bindFriendBean?.title = "恭喜你们成为好友"
        bindFriendBean?.status = true
        bindFriendBean?.target_nickname = toRecommendUser?.nickname
        bindFriendBean?.target_avatar_url = toRecommendUser?.avatar_url
        bindFriendBean?.self_avatar_url = makeFriendUser?.avatar_url
        // The result text embeds the recommended member's nickname through a string template, next
        // to the fixed title above.
        bindFriendBean?.apply_result_text =
          "${toRecommendUser?.nickname}和你成为密友，分享生活，一起贴贴吧~"
        DialogEnqueueManager.addQueue(BecomeCloseFriendDialog(bindFriendBean) {})
      }
    }

  }

  // 忽略请求结果
  private class NoOpCallback : ResponseCallback<Any>() {
    /**
     * Each of the three callbacks is empty, so a request sent with this callback ends with no
     * effect on the page whatever its outcome.
     */
    override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
    }

    override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
    }

    override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
    }
  }

  // 提示磁盘空间不足
  private fun showStorageNotEnoughDialog() {
    // The dialog has only a positive button; checkStorage calls it when free space is at or below
    // the configured size.
    HintDialogFactory.showCommonDialog {
      setTitle("磁盘空间不足提醒")
      setContent("您的手机内部存储空间已严重不足，为保证正常使用此App的功能，请及时清理您的手机存储空间")
      setPositiveText("确定")
    }
  }

  internal val TAG: String = MainFragment::class.java.simpleName
  /**
   * Created with this fragment as its view. Its model supplies the tab offsets (index,
   * firstOffset, secondOffset, fifthOffset, sixthOffset) and the items that all tab handling below
   * compares against.
   */
  internal var presenter: HomePresenter = HomePresenter(this)
  internal var mGender: Int = -1
  /**
   * Main-looper handler for the one-second retry loops, the delayed sub-tab posts and the periodic
   * startup report. onDestroy removes every callback on it, which ends all of these chains.
   */
  internal var mDelayHandler: Handler = Handler(Looper.getMainLooper())

  /**
   * -1 means no tab was requested; any other value overrides the configured launch tab when
   * onCreateView picks curTabIndex.
   */
  internal var mIntentIndex = -1
  /**
   * Passed to startApp; initStartup clears it after the first request is issued, so later reports
   * send false.
   */
  private var mIsFirstStart = true
  internal var age = 0
  /**
   * Maps an IM recommend event_type to the id of the last event of that type.
   * handleIMSecondRecomendEvent saves it as JSON under save_second_recommend after every event.
   */
  private var filter_im_dialog_map = HashMap<Int, String>()
  /**
   * Kept across view recreation: onCreateView inflates and initialises only while this is null, so
   * a returning view reuses the same layout and skips the setup.
   */
  internal var binding: FragmentMainBinding? = null
  internal var curTabIndex = 0
  private var mAllCheck = false
  /**
   * Gate for the CP space and red-packet checks, which re-post themselves every second until it is
   * true. onCreate sets it at once unless the launch came from login, and updateMsgUnreadCount
   * sets it on every unread update.
   */
  private var memberInfoHasLoaded = false
  private var isInitialized = false
  private var showCommonDialog: UiKitCommonDialogFragment? = null

  /**
   * Allows the prompt only for a logged-in member, never within the first 10 minutes after
   * construction while in safe mode, and at most once per configured interval. With no config the
   * interval is 86400 s; a last request 23 hours ago gives 82800 < 86400, so the result is false.
   * A missing stored time reads as 0, so the first check always passes the interval test.
   */
  private fun checkCanRequestNotificationPermission(): Boolean {
    if (!UserSession.isLoggedIn()) {
      return false
    }
    // Whole seconds elapsed since onInitTimeMillion, which is set when this instance is
    // constructed.
    val onInitTimeDiff = (System.currentTimeMillis() - onInitTimeMillion) / 1000
    if (onInitTimeDiff < 10 * 60L && SafeModeChecker.isSafeMode()) {
      return false
    }
    val permissionRequestTime =
      KvStoreManager.getStore().getLong(REQUEST_NOTIFICATION_PERMISSION_TIME_KEY + UserSession.getUserId(), 0L)
    val maxLimitTime =
      ConfigManager.getActiveConfigPref().get()?.permission_request_config?.notification_permission_interval_second
        ?: (60 * 60 * 24L)
    val diff = System.currentTimeMillis() - permissionRequestTime
    return diff / 1000 >= maxLimitTime
  }

  /**
   * runCatching swallows any exception from the helper or the store. The timestamp is written
   * right after the request, whatever the user answers, and that write starts the next interval.
   */
  private fun requestPostNotificationPermission() = runCatching {
    if (checkCanRequestNotificationPermission()) {
      NotificationPermissionHelper.request(activity)
      KvStoreManager.getStore()
        .putLong(REQUEST_NOTIFICATION_PERMISSION_TIME_KEY + UserSession.getUserId(),
          System.currentTimeMillis())
    }
  }

  private fun checkDialogsOnEnterApp() {
    EnterAppDialogManager.showSignTipDialog()
    EnterAppDialogManager.showWithdrawDialog("enterMain")
  }

  /**
   * Acts only while ab_app_risk_config is switched on. limit_sex 0 skips members who are not male.
   * limit_sex 1 sends members who are not female to the optional quality-user popup and stops
   * there. Remaining members, unless whitelisted by member id, hit the first installed risk
   * package: they get its exit toast (or a default naming the app), the activity closes after 2 s,
   * and app_risk_member is tracked.
   */
  private fun checkPicaPicaRisk() {
    val config = ConfigManager.getActiveConfigPref().get()
    val appRiskConfig = config?.tt_ab_switch?.ab_app_risk_config ?: return
    if (!appRiskConfig.is_switch_on) {
      return
    }
    if (appRiskConfig.limit_sex == 0 && !UserSession.getCurrentMember().isMale) {
      return
    }
    if (appRiskConfig.limit_sex == 1 && !UserSession.getCurrentMember().isFemale) {
      if (appRiskConfig.check_quality_user) {
        var riskPackageName =
          appRiskConfig.android_risk_package_list?.map {
            // takeIf yields null for blank or uninstalled names, and filterNotNull drops them.
            // Names ["a", "", "b"] with only b installed give ["b"], which is joined to "b"; a
            // missing list becomes empty, so no popup request is sent.
            it.package_name?.takeIf { name -> name.isNotBlank() && PackageChecker.isAppInstalled2(context, name) }
          }?.filterNotNull()
        if (riskPackageName == null) {
          riskPackageName = emptyList()
        }
        if (riskPackageName.isNotEmpty()) {
          val packageNames = riskPackageName.joinToString(",")
          checkQualityUserPop(packageNames)
        }
      }
      return
    }
    if (appRiskConfig.whitelist_ids?.contains(UserSession.getCurrentMember().member_id) == true) {
      return
    }
    // 只处理第一个已安装的风险应用
    val riskPackage = appRiskConfig.android_risk_package_list?.firstOrNull {
      PackageChecker.isAppInstalled2(context, it.package_name)
    } ?: return
    val text = riskPackage.exit_toast ?: "当前网络不佳无法打开${AppContext.getAppName()}，请更换网络"
    ToastUtils.show(text)
    // The finish is delayed 2 s while the toast shows. The tracking call below runs immediately,
    // before the activity closes.
    MainDispatcher.postDelayed(2000L) {
      activity?.finish()
    }
    ServiceLocator.get(SensorsTrackService::class.java)?.track(TrackEvent("app_risk_member").apply {
      put("\$element_content", riskPackage.package_name)
    })
  }

  /**
   * Sends the comma-joined installed package names to the quality-user popup endpoint; a blank
   * list or a logged-out member sends nothing.
   */
  private fun checkQualityUserPop(riskPackageNames: String) {
    if (UserSession.isLoggedIn() && !riskPackageNames.isBlank()) {
      ApiServiceHolder.getService(AppApi::class.java)
        .getQualityUserPopup(riskPackageNames).request(init = QualityGiftRequestConfig)
    }
  }

  /**
   * Runs at most once a day per user when the same-city recommend switch is on. The
   * key_rp_chat_ur_tip date is written by showRecommendChatUnReadTooMoreDialog only when the
   * presenter decides to show the alert, so days without the alert keep checking.
   */
  private fun checkRecommendPeopleChatUnRead() {
    val config = ConfigManager.getActiveConfigPref().get()
    val switch = config?.tt_ab_switch?.same_city_people_recommend_switch2 ?: false
    if (!switch) return
    if (DateUtils.isToday(KvStoreManager.getStore().getString("key_rp_chat_ur_tip" + UserSession.getUserId()))) {
      // 今天已经显示了，就不显示了
      return
    }
    presenter.checkRecommendChatAlert()
  }

  /**
   * The scenes used here are "app_start" and "room_exit". A null roomId is sent as an empty
   * string, and the response handler is empty.
   */
  private fun checkShowCommonImgPopup(scene: String, roomId: Int? = null) {
    if (!UserSession.isLoggedIn()) return

    // 公用图片弹窗
    ApiServiceHolder.getService(AppApi::class.java)
      .getRechargeRebatePopup(scene, roomId?.toString().orEmpty()).request { }
  }

  /**
   * Opens the CP space dialog at most once a day per user, only for members with a CP, and never
   * for a new registration. Until member info has loaded it re-posts itself every 1000 ms. The
   * date is stored before navigating, so a failed navigation still counts as today's showing.
   */
  private fun checkShowEnterCpSpaceDialog() {
    if (newRegister) {
      return
    }
    if (!UserSession.isLoggedIn()) {
      return
    }
    if (!memberInfoHasLoaded) {
      mDelayHandler.postDelayed({ this.checkShowEnterCpSpaceDialog() }, 1000)
      return
    }
    val selfMember = UserSession.getCurrentMember() ?: return
    val cpTarget = selfMember.cp?.member ?: return
    // 已经弹过了
    if (KvStoreManager.getStore().getString(SHOW_DAILY_TASK + UserSession.getUserId()) == DateUtils.today()) {
      return
    }
    KvStoreManager.getStore()
      .putString(SHOW_DAILY_TASK + UserSession.getUserId(), DateUtils.today())
    Router2.build("/keepsake/relation/show_cpspace_dialog")
      .withParam("member", selfMember)
      .withParam("target", cpTarget)
      .withParam("isAppStartUse", true)
      .navigate()
  }

  /**
   * from only labels the log line. Like the CP space check, it polls every 1000 ms on
   * mDelayHandler until memberInfoHasLoaded is true, then asks EnterAppDialogManager to check red
   * packet type 1.
   */
  private fun checkShowOnMicBottomRedPacketView(from: String) {
    Logger2.info("RedPacketDebug", "checkShowOnMicBottomRedPacketView :: from ${from}")

    if (!memberInfoHasLoaded) {
      mDelayHandler.postDelayed({ checkShowOnMicBottomRedPacketView("postDelayed") }, 1000)
      return
    }
    UserSession.getCurrentMember()
    EnterAppDialogManager.checkRedPacket(1)
  }

  /**
   * Available storage equal to dialogTipSize already counts as too little; a missing config or an
   * off check_switch does nothing.
   */
  private fun checkStorage() {
    val config = ConfigManager.getActiveConfigPref().get()
    val scfg = config?.tt_ab_switch?.storageCheckCfg ?: return
    if (!scfg.check_switch) return
    val dialogSize = scfg.dialogTipSize
    if (StorageUtils.getAvailableStorage() <= dialogSize) {
      showStorageNotEnoughDialog()
    }
  }

  /**
   * Removes any pending report first, so repeated calls never run two chains at once. The default
   * interval is 3 * 60 * 1000 = 180000 ms; mStartupRunnable then reschedules itself.
   */
  private fun configAppStartReport() {
    Logger2.info(TAG, "configAppStartReport")
    mDelayHandler.removeCallbacks(mStartupRunnable)
    val config = ConfigManager.getActiveConfigPref().get()
    val reportSetting = config?.app_start_config
    if (reportSetting?.enable ?: false) {
      Logger2.info(TAG, "configAppStartReport :: start report")
      mDelayHandler.postDelayed(mStartupRunnable, reportSetting?.interval ?: (3 * 60 * 1000).toLong())
    }
  }

  // 检测模拟器
  private fun detectEmulator() {
    val config = ConfigManager.getActiveConfigPref().get()
    // Runs 15 s after the first view creation; the detection runs through MainDispatcher.execute
    // with this fragment passed to the action.
    val emulatorBean = config?.tt_ab_switch?.emulator ?: return
    if (!emulatorBean.detect_switch) return
    MainDispatcher.execute {
      EmulatorDetectAction(emulatorBean, this).invoke()
    }
  }

  internal var fromLogin: Boolean = false
  /**
   * Both are set through the setters before creation. In onCreate, newRegister survives only while
   * the persistent NEW_REGISTER flag still reads true, and initView then writes false, so the
   * new-registration flow runs once.
   */
  internal var newRegister: Boolean = false
  /**
   * Set in onCreateView from the activity's intent action and the is_from_main_tab_change
   * argument; either one blocks the close-friend check in onReceiveCheckAddCloseFriend.
   */
  private var isFromPush: Boolean = false
  private var isFromMainTabChangedEvent: Boolean = false
  /**
   * Guards onResume so a new registration triggers the CP gift dialog attempt only on the first
   * qualifying resume.
   */
  private var mHasShowCpGiftPackageDialog = false

  private var isResume = false
  internal var isLoadLiving = false
  private var friendFloatLivingView: FriendFloatLivingView? = null
  /**
   * Built lazily and only for the target package; elsewhere it is null, which is why every call
   * site uses ?.
   */
  internal val launchTabManageComponent: HomeLaunchTabManager? by lazy {
    if (AppContext.isTargetPackage()) HomeLaunchTabManager(this) else null
  }

  /**
   * The id string carries a JSON comment bean. When parsing yields a bean, the detail route opens
   * with its moment and comment ids; a null result navigates nowhere.
   */
  internal fun friendCommentParseAndGotoMomentDetail(id: String?) {
    Logger2.info(TAG, "pushIntent :: id$id")
    val commentBean = JsonUtils.fromJson(id, MomentCommentMsgBean::class.java)
    if (commentBean != null) {
      Logger2.info(TAG,
        "pushIntent :: momentId:${commentBean.moment_id}  commentId: ${commentBean.comment_id}")
      Router2.build("/member/member_detail")
        .withParam("id", commentBean.moment_id)
        .withParam("comment_id", commentBean.comment_id)
        .navigate()
    }
  }

  private var fromClickLastReg: Boolean = false

  private var hasShowCPGiftPackageDialog: Boolean = false


  /**
   * Falls back to "unknown" when the package lookup throws NameNotFoundException; the trace is
   * printed and not rethrown.
   */
  internal fun getVersionName(context: Context): String {
    var version = "unknown"
    try {
      version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    return version
  }

  private fun handleBeRecommendFriend(
    id: String?,
    targetMember: Member?,
    selfMember: Member?,
  ) {
    // The check runs through SchedulerSet.ioMain, and the result handler only queues the card list
    // in mode 3 when can_recommend is true; any other answer shows nothing.
    ApiServiceHolder.getService(FriendApi::class.java).checkRecommend(id)
      .compose(SchedulerSet.ioMain())
      .subscribe { data ->
        if (data?.can_recommend == true) {
          DialogEnqueueManager.addQueue(RecommendBeFriendCardListFragment(3, Bundle().apply {
            putSerializable("recommend_user", targetMember)
            putSerializable("target_user", selfMember)
          }))
        }
      }
  }

  internal var isShowingExitDialog = false
  /**
   * event_type 1 shows either the close-friend dialog or, when friends exist, the
   * recommend-to-other dialog, then posts RecommendDialogShownEvent. event_type 2 shows the
   * receive-apply dialog tagged with this class's simple name, which
   * onReceiveIMSecondRecommendEvent later matches. Other types show nothing but are still recorded
   * and saved.
   */
  private fun handleIMSecondRecomendEvent(IMData: DialogEventBean?) {
    Log.i(TAG, "handleIMSecondRecomendEvent bean =${IMData}")

    if (IMData == null) {
      return
    }
    if (IMData.event_type == 1) {
      // isEmpty() != false is true both for an empty list and for null, because null != false.
      // With no friends and no without_recommend_friends, nothing is queued.
      if (IMData.friends?.isEmpty() != false) {
        if (IMData.without_recommend_friends != null) {
          DialogQueueManager.enqueue(BecomeCloseFriendDialog(IMData.without_recommend_friends) {
          })
        }
      } else {
        DialogQueueManager.enqueue(RecommendFriendToOtherDialog(Bundle().apply {
          putSerializable("member_recommended", IMData.member_recommended)
          putSerializable("friendList", IMData.friends)
        }))
      }
      EventBusManager.post(RecommendDialogShownEvent())
    } else if (IMData.event_type == 2) {
      DialogQueueManager.enqueue(ReceiveRecommendApplyDialog(Bundle().apply {
        putSerializable("recomend_member", IMData.member)
        putSerializable("member_recommended", IMData.member_recommended)
        putString("from_page", MainFragment::class.java.simpleName)
      }))
    }

    if (filter_im_dialog_map != null) {
      // A null id is stored as "0". Keys are event types, so a later event of the same type
      // overwrites the earlier id.
      filter_im_dialog_map.put(IMData.event_type, IMData.id ?: "0")
    }
    val jsonStr = JsonUtils.toJson(filter_im_dialog_map)
    Log.i(TAG, "DegreeDialog single toJson =$jsonStr")
    KvStoreManager.getStore().putString("save_second_recommend", jsonStr)
  }

  /**
   * Runs on every resume and after teen mode restores tabs, so it sets or clears the listeners
   * each time. Only in the main package may the party image and animation show over the bar, and
   * only when the model allows the tab initially; a tap on either selects secondOffset.
   */
  private fun initBottomPartyTab() {
    val isTargetApp = context?.packageName == BuildInfo.current().mainPackageName()
    if (isTargetApp) {
      val available = presenter.model.canSelectInitially()
      binding?.ivPartyTt?.visibility = if (available) View.VISIBLE else View.GONE
      binding?.svgaPartyTt?.visibility = if (available) View.VISIBLE else View.GONE
      binding?.bottomBarBg?.setBackgroundColor(Color.WHITE)
      if (available) {
        val partyTabClickListener = object : NoDoubleClickListener() {
          override fun onNoDoubleClick(v: View?) {
            // While clicks are blocked in safe mode, taps on the party overlay are ignored.
            if (SafeModeChecker.isClickBlocked()) {
              return
            }
            binding?.bottomNavigationBar?.selectTab(presenter.model.secondOffset)
          }

        }
        binding?.ivPartyTt?.apply {
          isClickable = true
          setOnClickListener(partyTabClickListener)
        }
        binding?.svgaPartyTt?.apply {
          isClickable = true
          setOnClickListener(partyTabClickListener)
        }
      } else {
        binding?.ivPartyTt?.setOnClickListener(null)
        binding?.svgaPartyTt?.setOnClickListener(null)
      }
    } else {
      binding?.ivPartyTt?.visibility = View.GONE
      binding?.svgaPartyTt?.visibility = View.GONE
    }
  }

  private fun initSmSdk() {

  }
  /**
   * Combined with the user id, so each account keeps its own last-request time.
   */
  private val REQUEST_NOTIFICATION_PERMISSION_TIME_KEY = "request_notification_permission_time_key"
  /**
   * Set when the instance is constructed; the 10-minute safe-mode window in the permission check
   * counts from this time.
   */
  private var onInitTimeMillion: Long = System.currentTimeMillis()
  private var maleCydanixTab = false

  private fun getMaleCydanixTab(): Boolean {
    // True only for male members when the cached config sets male_cydanix_tab_setting to 1.
    return UserSession.getCurrentMember()
      .isMale && (ConfigManager.getActiveConfigPref().get()?.male_cydanix_tab_setting == 1)
  }

  /**
   * Runs once per binding, from onCreateView. Only a new registration or a login starts the
   * startup report and websocket client here. A new registration runs the register guide and
   * clears the persistent flag, while other launches go straight to postInitBusiness. It also
   * schedules configAppStartReport after 2 s, sets the mine-tab dot and starts the CP gift
   * entrance check.
   */
  private fun initView() {
    binding?.tvCpGiftPackage?.text = "组CP礼包\n三折限时特惠"
    // Greys the bottom bar and the camera button when the activity grey switch is on.
    if (ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.gray_activity_config?.tt_tab_gray_switch == true) {
      binding?.bottomNavigationBar?.let { ViewGrayscaler.applyGrayscale(it) }
      binding?.imageTakeShot?.let { ViewGrayscaler.applyGrayscale(it) }
    }
    friendFloatLivingView = binding?.ffView
    ReplyNotificationManager.refresh()
    if (newRegister || fromLogin) {
      initStartup()
      initWssClient()
    }
    Logger2.info(TAG,
      "checkHasCloseFriend initView -> newRegister:" + newRegister)
    if (newRegister) {
      MomentPublishGuide.setNewRegister(true)
      registerGuideOpt()
      // Persisting false means the next onCreate reads false and drops newRegister, even if a
      // caller sets it again.
      KvStoreManager.getNotClearStore().putBoolean(NEW_REGISTER, false)
    } else {
      postInitBusiness()
      Logger2.info(TAG,
        "checkHasCloseFriend action -> initView :: ${activity?.intent?.action}  fromLogin  $fromLogin, isFromPush:$isFromPush")
    }
    MainDispatcher.postDelayed(2000L) { configAppStartReport() }
    // mine_tab_dot_at holds the date the mine tab was last opened, written in onTabSelected. The
    // dot therefore shows on any day the tab has not yet been opened.
    if (DateUtils.isToday(KvStoreManager.getNotClearStore().getString("mine_tab_dot_at"))) {
      presenter.updateTabRedDot(false)
    } else {
      presenter.updateTabRedDot(true)
    }
    if (fromLogin) {
      KeepsakeManager.register()
    }
    binding?.redPackageView?.setIsInPublicLive(false)
    // The interceptor always returns false.
    EnterAppDialogManager.setInterceptor { false }
    checkDialogsOnEnterApp()

    if (UserSession.isLoggedIn()) {
      MemberInfoSync.init()
    }
    tryShowCpGiftPackageView()
  }

  private fun loadMessage() {
    if (!UserSession.isLoggedIn()) {
      return
    }
    MessageLoader.loadConversations()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveShowDialog(event: NamedShowEvent) {
    when (event.name) {
      "withdraw" -> {
        if (event.isShowRightNow) {
          EnterAppDialogManager.showWithdrawDialog("event")
        }
      }
      "sign_tip" -> {

        if (event.isShowRightNow) {
          EnterAppDialogManager.showSignTipDialog()
        } else {
          // 等到页面恢复时再显示签到提示
          lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume(owner: LifecycleOwner) {
              EnterAppDialogManager.showSignTipDialog()
              lifecycle.removeObserver(this)
            }
          })
        }
      }
      else -> {
      }
    }
  }

  /**
   * Runs when onCreateView finds an existing binding. Unless the last register step was a click,
   * the red-packet check runs again.
   */
  private fun onBackFromChildPage() {
    if (!fromClickLastReg) {
      checkShowOnMicBottomRedPacketView("onBackFromChildPage")
      fromClickLastReg = false
    }
  }

  /**
   * "m1,c2" opens moment m1 with comment c2. "m1" or "m1," gives an empty comment id. A null input
   * takes the else branch and navigates with a null moment id.
   */
  internal fun parseAndGotoMomentDetail(momentAndComment: String?) {
    Logger2.info(TAG, "pushIntent :: id$momentAndComment")
    var momentId: String?
    var commentId = ""
    if (momentAndComment?.contains(",") == true) {
      val momentArray = momentAndComment.split(",")
      momentId = momentArray.firstOrNull() ?: ""
      if (momentArray.size > 1) {
        commentId = momentArray[1]
      }
    } else {
      momentId = momentAndComment
    }
    Logger2.info(TAG, "pushIntent :: momentId:$momentId  commentId: $commentId")

    Router2.build("/member/member_detail")
      .withParam("id", momentId)
      .withParam("comment_id", commentId)
      .navigate()
  }

  /**
   * May run more than once: initView, registerGuideOpt and RegLastStepClickEvent each call it. For
   * ordinary launches (neither new registration nor login), it routes the activity's push actions
   * to pushIntent and ACTION_VIEW to ttSchema. It also schedules the CP space and CP gift dialogs
   * and requests the app_start image popup.
   */
  private fun postInitBusiness() {
    EventBusManager.post(PostInitEvent())
    if (UserSession.isLoggedIn()) {
      AppUpdateManager.checkUpdate(context, UpdateType.AUTO, false)
      // A newer privacy agreement on the server asks to be agreed again.
      privacy.PrivacyProtocolManager.requestProtocolInfo()
    }
    Logger2.info(TAG,
      "action -> postInitBusiness :: ${activity?.intent?.action}  fromLogin $fromLogin")

    if (!newRegister && !fromLogin) {
      // Two action strings count as a push, the same pair that onCreateView checks for isFromPush.
      when (activity?.intent?.action) {
        "action_push" -> {
          pushIntent(activity?.intent)
        }

        "android.intent.action.oppopush" -> {
          pushIntent(activity?.intent)
        }

        else -> {

        }
      }
    }

    if (!newRegister && !fromLogin) {
      when (activity?.intent?.action) {
        Intent.ACTION_VIEW -> {
          ttSchema(activity?.intent)
        }

        else -> {

        }
      }
    }

    Logger2.info(TAG, "intent = " + activity?.intent)

    if (!fromClickLastReg) {
      checkShowOnMicBottomRedPacketView("postInitBusiness")
    }

    // 开启 daily task 才弹
    val enabled = ConfigManager.getActiveConfigPref().get()?.daily_task_setting?.func_switch == true
    if (enabled) {
      MainDispatcher.postDelayed(1000L) { checkShowEnterCpSpaceDialog() }
    }

    // The gift dialog attempt waits 1000 ms here and a further 500 ms inside
    // tryShowCpGiftPackageDialog, so it runs about 1.5 s after this call.
    MainDispatcher.postDelayed(1000L) {
      Logger2.info(TAG, "is newRegister $newRegister")
      if (!newRegister) {
        tryShowCpGiftPackageDialog()
      }
    }
    checkShowCommonImgPopup("app_start")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveEnterLiveRoom(event: EnterLiveRoomEvent) {
    // Hides the CP match and room recommendation banners, found by view tag, and empties the
    // pending top-notify queue whenever either banner exists.
    MainDispatcher.runOnMain {
      if (context != null) {
        val cpMatchView = binding?.topDialogContainer?.findViewWithTag<View>("top_cp_match")
        val recomView = binding?.topDialogContainer?.findViewWithTag<View>("top_recom_dialog")
        if (cpMatchView != null || recomView != null) {
          TopNotifyQueue.clear()
        }
        cpMatchView?.visibility = View.GONE
        recomView?.visibility = View.GONE
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCpGiftPackagePurchased(event: CpGiftPackagePurchasedEvent) {
    // Both purchase and the hide request collapse the CP gift entrance; showCpGiftPackageView is
    // the only place that shows it.
    binding?.layoutCpGiftPackage?.gone()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventHideGiftPackageEntrance(event: HideGiftPackageEntranceEvent) {
    binding?.layoutCpGiftPackage?.gone()
  }

  /**
   * Members over 19 skip postInitBusiness here, because the delayed post is empty; 19 and younger
   * run it. Both then start the home guide and the presenter's pretend match.
   */
  private fun registerGuideOpt() {
    if (age > 19) {
      MainDispatcher.postDelayed(20L) {}
    } else {
      postInitBusiness()
    }
    registerPostInitBusiness()
  }

  private fun registerPostInitBusiness() {
    HomeGuideRegistry.start()
    presenter.pretendMatch3()
  }

  fun checkWssState() {
    Logger2.info(TAG, "MainFragment checkWssState :: ")
    presenter.checkWssState()
  }
  fun initWssClient() {
    Logger2.info(TAG, "MainFragment initWssClient :: ")
    presenter.initWssClient()
  }

  /**
   * Reports the app start only while the network is connected. Any exception is printed and
   * ignored, which leaves mIsFirstStart unchanged when the call itself throws.
   */
  fun initStartup() {
    Logger2.info(TAG, "initStartup :: ")
    try {
      if (!NetworkConnectivity.isNetworkConnected(context)) return
      ApiServiceHolder.getService(AppApi::class.java).startApp(mIsFirstStart)
        .request { }
      mIsFirstStart = false
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // 按配置的间隔周期性上报启动
  private var mStartupRunnable: Runnable = object : Runnable {
    // Re-reads the config on every run. While enabled, it reschedules itself after interval ms
    // (180000 by default) before reporting; once disabled, this run reports one last time and the
    // chain stops.
    override fun run() {
      val config = ConfigManager.getActiveConfigPref().get()
      val reportSetting = config?.app_start_config
      val enable = reportSetting?.enable ?: false
      val interval = reportSetting?.interval ?: (3 * 60 * 1000).toLong()
      if (enable) {
        mDelayHandler.postDelayed(this, interval)
      }
      initStartup()
    }
  }

  /**
   * The handler is built from the intent now but invoked 100 ms later; pushIntent below follows
   * the same pattern.
   */
  fun ttSchema(intent: Intent?) {
    val handler = DeepLinkHandler(intent)
    MainDispatcher.postDelayed(100L) { handler() }
  }

  fun pushIntent(intent: Intent?) {
    val action = PushIntentAction(intent, this)
    MainDispatcher.postDelayed(100L) { action() }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateMsgUnreadCount(event: UnreadCountEvent? = null) {
    Logger2.info(TAG, "updateMsgUnreadCount")
    MessageCacheManager.countUnreadExcluding(listOf("FamilyEntranceType")) { familyUnread ->
      MainDispatcher.runOnMain {
      }
    }
    memberInfoHasLoaded = true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateReplyNotificationUnreadCount(event: ReplyNotificationUnreadEvent? = null) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveMsg(event: ReceiveMsgEvent) {
    // The presenter loads messages and the callback refreshes the unread count; silent events
    // return right after that.
    presenter.dispatchTask(object : MessageLoadCallback() {
      override fun onLoaded(msgList: MutableList<MsgBean>?) {
        updateMsgUnreadCount()
        if (event.silent) return
        MainDispatcher.runOnMain {
        }
      }
    })
  }



  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveMsgHandleAction(event: MsgHandleActionEvent) {
    when (event.action) {
      "show" -> {
        binding?.deleteMsgLayout?.visibility = View.VISIBLE
        binding?.ivAllCheck?.setImageResource(R.drawable.msg_ic_item_unselected)
        binding?.deleteMsgButton?.text = "删除(0)"
        mAllCheck = false
      }
      "hide" -> {
        binding?.deleteMsgLayout?.visibility = View.GONE
      }
      "update" -> {
        binding?.deleteMsgButton?.text = "删除(${event.count})"
      }
    }
    binding?.llAllCheck?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        mAllCheck = !mAllCheck
        binding?.ivAllCheck?.setImageResource(if (mAllCheck) R.drawable.msg_ic_item_selected else R.drawable.msg_ic_item_unselected)
        EventBusManager.post(MsgHandleActionEvent(if (mAllCheck) "all_check" else "all_cancel", 0))
      }
    })
    binding?.deleteMsgButton?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        EventBusManager.post(MsgHandleActionEvent("delete_confirm", 0))
        binding?.deleteMsgLayout?.visibility = View.GONE
      }
    })

    binding?.cancelDeleteButton?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        EventBusManager.post(MsgHandleActionEvent("cancel", 0))
        binding?.deleteMsgLayout?.visibility = View.GONE
      }
    })
  }
  private var tabListener: UiKitBottomNavigationBar.OnSelectListener =
    object : UiKitBottomNavigationBar.OnSelectListener {
      override fun onTabUnselected(position: Int, tag: String?) {
        Logger2.debug(TAG, "tabListener\$onUnSelect :: position = $position, tag = $tag")
      }

      // Records the index, then posts LivingRoomChangeEvent, which onReceiveLivingRoomChange
      // handles: 0 for fifthOffset and firstOffset, 2 for index and sixthOffset. The first
      // matching branch wins, so if two offsets were equal, the earlier branch's event would be
      // posted. Opening sixthOffset clears the mine dot and stores today's date, and firstOffset
      // is tracked as a click.
      override fun onTabSelected(position: Int, tag: String?) {
        Logger2.debug(TAG, "tabListener\$onSelect :: position = $position, tag = $tag")
        setCurTabIndex(position)
        lifecycleScope.launch {
          launchTabManageComponent?.schedulePririLixClaimTips()
        }
        if (curTabIndex == presenter.model.sixthOffset) {
          KvStoreManager.getNotClearStore().putString("mine_tab_dot_at", DateUtils.today())
          presenter.updateTabRedDot(false)
        }
        if (curTabIndex == presenter.model.firstOffset) {
          ServiceLocator.get(SensorsTrackService::class.java)?.track(
            TrackEvent("cydanix_click").put("\$title", "cydanix_home")
              .put("\$element_content", "cydanix_tab")
              .put("target_user_id", UserSession.getCurrentMember()?.id)
          )
        }
        if (curTabIndex == presenter.model.fifthOffset) {
          // fifthOffset also runs the daily recommend-chat check and the rate-limited notification
          // permission prompt.
          EventBusManager.post(LivingRoomChangeEvent(0))
          checkRecommendPeopleChatUnRead()
          requestPostNotificationPermission()
        } else if (curTabIndex == presenter.model.index) {
          EventBusManager.post(LivingRoomChangeEvent(2))
        } else if (curTabIndex == presenter.model.firstOffset) {
          EventBusManager.post(LivingRoomChangeEvent(0))
        } else if (curTabIndex == presenter.model.sixthOffset) {
          EventBusManager.post(LivingRoomChangeEvent(2))
        }
        // The party animation plays only in the main package and only when initBottomPartyTab left
        // the party image visible.
        if (context?.packageName == BuildInfo.current().mainPackageName() &&
          curTabIndex == presenter.model.secondOffset
        ) {
          val isPartyTabVisible = binding?.ivPartyTt?.visibility == View.VISIBLE
          if (isPartyTabVisible) {
            binding?.svgaPartyTt?.showEffect("home_tab_party.svga")
          }
        }
      }

      override fun onTabReselected(position: Int, tag: String?) {
        Logger2.debug(TAG, "tabListener\$onReSelect :: position = $position, tag = $tag")
        // Only reselecting the find tab (model index) is forwarded, as TabReselectEvent with that
        // index.
        if (position == presenter.model.index) {
          EventBusManager.post(TabReselectEvent(presenter.model.index))
        }
      }

    }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveReplyNotificationPush(event: ReplyNotificationPushEvent? = null) {
    ReplyNotificationManager.refresh()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveFollowedMeMsg(event: FollowedMeMsgEvent) {
    // Hops to the main thread before building the float view.
    MainDispatcher.runOnMain { showFollowedMeDialog(event.data) }
  }

  /**
   * A null or blank user id logs and returns. Otherwise each message builds a new float view
   * attached to the activity's main container.
   */
  private fun showFollowedMeDialog(data: FollowMeMsgData?) {
    if (data?.user_id.isNullOrBlank()) {
      LoggerHolder.logger.i(TAG, "showFollowedMeDialog failed, user id is empty")
      return
    }

    val view = MsgTopFloatView(context)
    view.attachParent(activity?.findViewById<ConstraintLayout>(R.id.main_activity_container))
    view.showFollowedMeDialog(data)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveTopEncounterNotify(event: TopEncounterEvent) {
    val bean = TopNotifyBean()
    bean.uniqueId = if (event.nodifyId == null) UUID.randomUUID().toString() else event.nodifyId
    bean.type = 2
    bean.encounterData = event.info
    RoomPopupStrategy.enqueue(bean)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveTopNotifyShow(event: TopNotifyShowEvent) {
    // cp 铃铛开关打开时不显示
    val cpBell = ChannelConfigProvider.getChannelSetting()?.cp_bell?.switch == true
    if (cpBell) {
      return
    }
    val hctm = event.bean
    if (context == null) {
      return
    }
    when (hctm.type) {
      1 -> {
        RoomPopupStrategy.log(" TOP_NOTIFY_FIND_CP ---> show TOP_NOTIFY_FIND_CP")
        if (UserSession.getCurrentMember().is_young == true) return
        val lorvoTraPages = listOf("com.daltavia.business.moment.welvelor.LorvoTraFragment")
        val topPageName = NavManager.currentFragment?.javaClass?.name
        // The route's result counts as ready only when it is a Boolean true; anything else counts
        // as false.
        val isReady = (Router2.build("/game_hall/is_ready").navigate() as? Boolean) ?: false
        if (lorvoTraPages.contains(topPageName) && isReady) {
          return
        }
        TopCPMatchDialog.showDialog(hctm)
      }
      2 -> {
        if (UserSession.getCurrentMember().is_young == true) return
        val lorvoTraPages = listOf("com.daltavia.business.moment.welvelor.LorvoTraFragment")
        val topPageName = NavManager.currentFragment?.javaClass?.name
        if (lorvoTraPages.contains(topPageName)) {
          return
        }
        val dialog = TopEncounterMatchDialog()
        dialog.bindData(hctm.encounterData, hctm.uniqueId)
        val navigateParams = RetryTimer().apply {
          // Encounter dialogs retry every 100 ms until the queue lets them show.
          setDelay(100)
        }
        NavManager.showDialog(dialog, retryTimer = navigateParams)
      }
      0 -> {
        showTopLivePop(hctm.recomInfo, hctm.uniqueId)
      }
    }
  }

  /** A top banner dialog (CP match, encounter, room recommendation) closed with its notify id. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveTopNotifyClosed(event: NotifyEvent) {
    RoomPopupStrategy.dismiss(event.notifyId)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveCloseLiveRoom(event: CloseLiveRoomEvent) {
    RoomPopupStrategy.onRoomClosed()
    if (event.skipPopup) {
      return
    }
    checkShowCommonImgPopup("room_exit", event.roomId)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveFindCpPageClosed(event: FindCpPageClosedEvent) {
    RoomPopupStrategy.onRoomClosed()
  }

  /**
   * 找 CP 通知关闭
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveTopNotifyDismiss(event: TopNotifyDismissEvent) {
    val uniqueId = event.uniqueId
    RoomPopupStrategy.dismiss(uniqueId)
  }

  /**
   * With neither room_id nor unique_id there is nothing to show, so the queue entry is dismissed
   * by uniqueId instead. The young-member return inside context?.let leaves the whole function
   * without dismissing.
   */
  private fun showTopLivePop(info: RecomRoomPopInfo?, uniqueId: String? = "") {
    if (info?.room_id == null && info?.unique_id == null) {
      RoomPopupStrategy.log("realShow , topInfo?.room_id == null && topInfo?.unique_id == null")
      uniqueId?.let {
        RoomPopupStrategy.dismiss(it)
      }
      return
    }
    context?.let {
      if (UserSession.getCurrentMember().is_young == true) return
      TopRecomCpRoomDialog.showDialog(info, uniqueId)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveTopRecomLiveRoom(event: TopRecomLiveRoomEvent) {
    val info = event.info
    // 如果没有信息就不显示
    if (info?.room_id == null && info?.unique_id == null) {
      return
    }
    val bean = TopNotifyBean()
    bean.uniqueId = UUID.randomUUID().toString()
    bean.type = 0
    bean.recomInfo = event.info
    RoomPopupStrategy.enqueue(bean)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveShowGotoCpRoom(event: ShowGotoCpRoomEvent) {
    val bean = TopNotifyBean()
    bean.uniqueId = UUID.randomUUID().toString()
    bean.type = 1
    RoomPopupStrategy.enqueue(bean)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun syncMessage(loadMsg: SyncMessageEvent) {
    // Unlike receiveMsg, a sync refreshes the unread count with no further step.
    presenter.dispatchTask(object : MessageLoadCallback() {
      override fun onLoaded(msgList: MutableList<MsgBean>?) {
        updateMsgUnreadCount()
      }
    })
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onKeepsakeCpSendDialogEvent(event: KeepsakeDialogSendCpEvent) {
    // Only action 1 with hasAccept set refreshes the amount; other keepsake dialog events are
    // ignored.
    if (event.action == 1 && event.hasAccept) {
      EnterAppDialogManager.refreshAmount()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveRefreshAmountEvent(event: RefreshAmountEvent) {
    EnterAppDialogManager.refreshAmount()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveRegLastStepClickEvent(event: RegLastStepClickEvent) {
    fromClickLastReg = event.fromClick
    postInitBusiness()
  }

  /**
   * 收到 tabIndex 事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMainTabChanged(event: TabIndexEvent) {
    Logger2.info(TAG,
      "onMainTabChanged, mainTab=${event.mainTabIndex},subTab=${event.subTabIndex}")
    // When another page is on top, this opens the minimise-live-room route and re-posts the same
    // event once back at main. The current call still continues below and selects the tab right
    // away.
    val topFragment = NavManager.currentFragment
    if (topFragment !is MainFragment) {
      Logger2.info(TAG, "onMainTabChanged, topFragmentg is not MainFragment")
      Router2.open("/minimize/live/room")
      NavManager.backToMain {
        EventBusManager.post(event)
      }
    } else {
      Logger2.info(TAG, "onMainTabChanged, topFragmentg is MainFragment")
    }

    val currentIndex = event.mainTabIndex
    val tabCount = presenter.model.items.size

    // Indices outside 0 until the item count, such as 5 with five tabs or -1, are logged and
    // ignored.
    if (currentIndex !in 0 until tabCount) {
      Logger2.info(TAG, "onMainTabChanged invalid index=$currentIndex, tabSize=$tabCount")
      return
    }

    binding?.bottomNavigationBar?.selectTab(currentIndex)
    // Only the find tab (model index) and, when it exists (firstOffset >= 0), the firstOffset tab
    // take sub-tab events. They post 250 ms after the tab switch.
    when {
      currentIndex == presenter.model.index -> {
        event.subTabIndex?.let {
          mDelayHandler.postDelayed({
            EventBusManager.post(FindSubTabEvent(it))
          }, 250)
        }
      }
      (presenter.model.firstOffset >= 0) && currentIndex == presenter.model.firstOffset -> {
        event.subTabIndex?.let {
          mDelayHandler.postDelayed({
            EventBusManager.post(TabIndexBean(it))
          }, 250)
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun navToTargetTab(event: NavTargetTabEvent) {
    // Tabs are matched by tag, and indexOfFirst gives -1 when no tab carries it.
    var index = presenter.model.items.indexOfFirst { event.tab == it.tag }
    // A hidden cydanix tab falls back to the find tab instead of failing.
    if (index < 0 && event.tab == "tab_cydanix") {
      Logger2.info(TAG, "navToTargetTab: tab_cydanix hidden, fallback to find")
      index = presenter.model.index
    }
    if (index < 0) {
      Logger2.info(TAG, "navToTargetTab: tag=${event.tab} not found")
      return
    }
    binding?.bottomNavigationBar?.selectTab(index)
    if (!StringUtils.isEmpty(event.subTab)) {
      // As with onMainTabChanged, the sub-tab event posts 250 ms after the selection.
      mDelayHandler.postDelayed({ EventBusManager.post(NavSubTabEvent(event.subTab)) }, 250L)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveMakeFriend(event: MakeFriendEvent?) {
    val config = ConfigManager.getActiveConfigPref().get()
    val openC = config?.recommend_function?.c_popup
    if (openC != true) {
      return
    }
    var targetId: String? = null
    var targetMember: Member? = null
    var selfMember: Member? = null
    if (event?.emojiData != null) {
      targetId = event.emojiData?.make_friend_user_data?.Target?.id
      targetMember = event.emojiData?.make_friend_user_data?.Target
      selfMember = event.emojiData?.make_friend_user_data?.Member
      if (UserSession.getCurrentMember().id == targetId) {
        targetId = event.emojiData?.member_id
        targetMember = event.emojiData?.make_friend_user_data?.Member
        selfMember = event.emojiData?.make_friend_user_data?.Target
      }
    } else {
      if (event?.agreeData != null) {
        targetId = event.agreeData?.Target?.id
        targetMember = event.agreeData?.Target
        selfMember = event.agreeData?.Member
        if (UserSession.getCurrentMember().id == targetId) {
          targetId = event.agreeData?.Member?.id
          targetMember = event.agreeData?.Member
          selfMember = event.agreeData?.Target
        }
      }
    }
    handleBeRecommendFriend(targetId, targetMember, selfMember)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveRecommendFriendC(event: RecommendFriendEvent?) {
    receiveOtherRecommendSomeone(event?.bean)
  }

  /**
   * Uses the same c_popup gate. If the current member is the target, target and recommender swap,
   * so target_user holds the recommender and recommend_user holds the old target; the card list
   * queues in mode 1 with the common friends.
   */
  internal fun receiveOtherRecommendSomeone(data: FriendRecommendData?) {
    val config = ConfigManager.getActiveConfigPref().get()
    val openC = config?.recommend_function?.c_popup
    if (openC != true) {
      return
    }
    var targetMember = data?.target
    var recommendMember = data?.recommender
    if (UserSession.getCurrentMember().id == targetMember?.id) {
      targetMember = data?.recommender
      recommendMember = data?.target
    }
    DialogEnqueueManager.addQueue(RecommendBeFriendCardListFragment(1, Bundle().apply {
      putSerializable("member", data?.member)
      putSerializable("target_user", targetMember)
      putSerializable("recommend_user", recommendMember)
      putSerializable("common_friends", data?.common_friend)
    }))
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveIMSecondRecommendEvent(event: IMRecommendEvent?) {
    Log.i(TAG,
      "onReceiveIMSecondRecommendEvent, type = ${event?.type}" + ",from page =${event?.fromPage}" + ", simplenanme = ${MainFragment::class.java.simpleName}" + ", status = ${event?.member?.apply_friend_status}")
    if (event?.type == "notify_from_im") {
      handleIMSecondRecomendEvent(event.bean)
    } else if (event?.fromPage == MainFragment::class.java.simpleName) {
      if (event.member?.apply_friend_status != 1) {
        DialogQueueManager.showNext()
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveCheckAddCloseFriend(event: CheckAddCloseFriendEvent) {
    Logger2.debug(TAG, "onReceiveCheckAddCloseFriend ...")
    // Only a login launch that came neither from a push nor from a main-tab-change argument opens
    // the check.
    if (!isFromPush && !isFromMainTabChangedEvent && fromLogin) {
      Router2.build("/moment/check_add_close_friend").navigate()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveContinueCheckInviteCode(event: ContinueCheckInviteCodeEvent?) {
    // requireContext throws once the fragment is detached, so this expects an attached fragment.
    val validCode = InviteCodeChecker.hasValidCode(requireContext())
    if (validCode) {
      EventBusManager.post(InviteCodeValidEvent())
    } else {
      Router2.open("/moment/check_add_close_friend")
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveInitWssService(event: InitWssServiceEvent) {
    Logger2.info(TAG, "onReceiveInitWssService")
    presenter.initWssClient()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveLivingRoomChange(event: LivingRoomChangeEvent?) {
    if (UserSession.isLoggedIn() && event?.type == 0) {
      if (UserSession.getCurrentMember().id == null) {
        return
      }
      val isLeagueLeader = UserSession.getCurrentMember().is_league_leader
      val type = if (isLeagueLeader) "league" else "in_room"
      // The float entry's dialog title names whose rooms the partners are in.
      val title = kotlin.jvm.internal.Ref.ObjectRef<String>()
      title.element = if (isLeagueLeader) "联盟玩伴" else "在房间的玩伴"
      val call = ApiServiceHolder.getService(PartnerListApi::class.java).getPartnerList(type, -1)
      call.request {
        onSuccess(LivingFloatSuccessHandler(this@MainFragment, title))
        onFailure(LivingFloatErrorHandler(this@MainFragment))
        onError(LivingFloatApiErrorHandler(this@MainFragment))
      }
    } else if (event?.type != 1 && event?.type != 3 && event?.type != 4) {
      if (event?.type == 2) {
        binding?.ffView?.visibility = View.GONE
      }
    } else if (isLoadLiving) {
      binding?.ffView?.visibility = View.VISIBLE
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceivePedChanged(changed: EventPetChanged?) {
    // The pet only refreshes while the float view is visible; hidden views keep their old spine
    // until shown and refreshed again.
    if (binding?.ffView?.visibility == View.VISIBLE) {
      binding?.ffView?.refreshSpineView(changed?.pet)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveSystemRecommendMatch(systemRecommendMatch: SystemRecommendMatchEvent) {
    Logger2.info(TAG, "onReceiveSystemRecommendMatch")
    val imBean = systemRecommendMatch.imBean
    val dialog = TopHeartMatchDialog()
    val member = UserSession.getCurrentMember()
    // 取对方的信息
    val matchMember: CustomMsgMember? = if (member?.id != imBean?.member?.id) {
      imBean?.member
    } else if (member?.id != imBean?.target?.id) {
      imBean?.target
    } else {
      null
    }
    val list = imBean?.constellation_introduce?.split("|")
    if (list.isNullOrEmpty()) {
      return
    }
    val first = if (list.size > 0) list[0] else ""
    val second = if (list.size > 1) list[1] else ""
    dialog.setData(TopHeartMatchDialog.HeartMatchData(first, second, imBean?.chat_id, matchMember?.avatar_url))
    NavManager.showDialog(dialog, retryTimer = RetryTimer())
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRefreshCloseFriendWidget(event: RefreshCloseFriendWidgetEvent) {
    Logger2.info("WidgetManager", "onRefreshCloseFriendWidget, from = ${event.from}")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTeenModelControl(event: TeenModelControlEvent) {
    val member = UserSession.getCurrentMember()
    // is_young true enters teen mode; false leaves it and restores the home tabs and the live
    // entry; null does neither. The red-packet check runs in every case.
    if (member.is_young == true) {
      TeenModeController.enterWelvoMex()
    } else if (member.is_young == false) {
      TeenModeController.closeWelvoMex()
      TeenModeController.restoreHomeTabs()
      TeenModeController.restoreLiveEntry()
    }
    EnterAppDialogManager.checkRedPacket(1)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun tryShowCpGiftDialog(event: ShowCpGiftDialogEvent) {
    tryShowCpGiftPackageDialog()
  }

  /**
   * The garden red-packet message's data, parsed from its JSON once per message (the map step of
   * subscribeMessage; a plain function, as the compiler can't inline its lock inside the suspend
   * map lambda).
   */
  private fun unboxRedPacketMessage(
    wssMessageBean: WssMessageBean<GardenGetRedPacketMessageBean>,
    wssMessageManager: WssMessageManager,
    desiredType: java.lang.reflect.Type?,
    lock: Any,
  ): GardenGetRedPacketMessageBean? {
    // The fast path returns cached unboxingData when it already has the right type. Otherwise,
    // under the per-type lock, it checks again in case another thread converted it meanwhile, and
    // only then parses json into desiredType. The result is cached on the bean so later readers
    // reuse it.
    val data = wssMessageBean.unboxingData.let { data ->
      if (data != null && data is GardenGetRedPacketMessageBean) return@let data
      // 内存中的logType，不是期望的类型
      if (wssMessageManager.isDebugEnabled()) {
        Log.e(
          "TAG-wss",
          "subscribe-1: 订阅的类型type=$desiredType,内存中的类型：class=${data?.let { it::class }}"
        )
      }
      synchronized(lock) {
        if (wssMessageBean.unboxingData != null && wssMessageBean.unboxingData is GardenGetRedPacketMessageBean) {
          return@synchronized wssMessageBean.unboxingData as GardenGetRedPacketMessageBean
        } else {
          if (wssMessageManager.isDebugEnabled() && data !is GardenGetRedPacketMessageBean) {
            Log.e(
              "TAG-wss",
              "subscribe-2: 订阅的类型type=$desiredType,内存中的类型：class=${wssMessageBean.unboxingData?.let { it::class }},重新转换数据"
            )
          }
          wssMessageBean.unboxingData =
            JsonUtils.fromJson(wssMessageBean.json, desiredType!!)
        }
        return@synchronized wssMessageBean.unboxingData as GardenGetRedPacketMessageBean?
      }
    } as GardenGetRedPacketMessageBean?
    return data
  }

  /**
   * After 500 ms, opens the CP gift dialog for a male member without a CP, at most once per
   * fragment instance, and records the shown state here and in DranoLorRouteHandler. It is called
   * from postInitBusiness, from the first qualifying onResume for new registrations, and on
   * ShowCpGiftDialogEvent.
   */
  private fun tryShowCpGiftPackageDialog() {
    MainDispatcher.postDelayed(500L) {
      if (hasShowCPGiftPackageDialog) {
        return@postDelayed
      }
      val member = UserSession.getCurrentMember()
      Logger2.info(TAG,
        "tryShowCpGiftPackageDialog :: is male" + member.isMale + ",has cp " + (member.cp != null))
      if (member.cp == null && member.isMale) {
        Router2.build("/keepsake/cp_gift_package_gift_dialog")
          .withParam("from", "enter")
          .navigate()
        hasShowCPGiftPackageDialog = true
        DranoLorRouteHandler.setCpGiftDialogShown(true)
      }
    }
  }

  private fun tryShowCpGiftPackageView() {
    // The 1 s delay runs in lifecycleScope, so destroying the fragment first cancels the entrance
    // check.
    lifecycleScope.launch {
      delay(1000L)
      showCpGiftPackageView()
    }
  }

  private fun showCpGiftPackageView() {
    if (!UserSession.isLoggedIn()) {
      return
    }
    // The router returns a provider of cached gift data; any other result casts to null and
    // nothing happens. The callback shows the entrance, with a tap opening the dialog, only while
    // the bean says the activity can show, and hides it otherwise.
    val provider = Router2.build("/keepsake/get/cached_cp_gift_package").navigate() as? CpGiftPackageProvider<ActivityCPGiftPackageBean?>
    provider?.setOnResult { bean: ActivityCPGiftPackageBean? ->
      Logger2.info(TAG, "showCpGiftPackage::data = " + bean + ",canshow=" + bean?.canShowActivity())
      if (bean?.canShowActivity() == true) {
        binding?.layoutCpGiftPackage?.visible()
        binding?.layoutCpGiftPackage?.setOnClickListener {
          Router2.build("/keepsake/cp_gift_package_gift_dialog").navigate()
        }
      } else {
        binding?.layoutCpGiftPackage?.gone()
      }
    }
  }

  // 花园 tab 的隐藏结果与缓存不一致时重建首页
  private fun tryResyncHideGardenTabIfNeeded() {
    // Runs on every resume until the model is enabled, and only once GardenTabConfig is reliable.
    // A live hide decision that differs from the pending one used to build the tabs, for example
    // cached true and live false, navigates back to main and leaves the model disabled. Otherwise,
    // including when no pending value was cached, the model is enabled and later resumes return
    // early.
    val tabManager = presenter.model
    if (tabManager.enabled) {
      return
    }
    if (!GardenTabConfig.isReliable()) {
      return
    }
    val live = GardenTabConfig.shouldHideGarden()
    val cached = tabManager.pending
    if (cached != null && cached != live) {
      Logger2.warn(TAG,
        "hideGarden decision changed after reliable, recreate MainFragment. cached=$cached live=$live")
      NavManager.backToMain { }
      return
    }
    tabManager.enable()
  }

  /**
   * Shows the platform rule web dialog once per user id to league leaders and family_role 4
   * members. When the persistent boolean flag is set, the current id is written into the id set if
   * absent (the set then holds only that id), and the dialog counts as shown. Without the flag,
   * the id set alone decides, and after showing the current id is added to the saved set. Test
   * environments load the page from a different host.
   */
  private fun showPlatformManageRuleDialog() {
    val member = UserSession.getCurrentMember()
    val isLeader = member.is_league_leader || member.family_role == 4
    val hasShowFlag = KvStoreManager.getNotClearStore().getBoolean("has_show_platform_manage_rule_dialog", false)
    if (hasShowFlag) {
      val set = KvStoreManager.getStore().getStringSet("has_show_platform_manage_rule_dialog_uids")
      if (set?.contains(UserSession.getUserId()) != true) {
        val newSet = LinkedHashSet<String>()
        newSet.add(UserSession.getUserId() ?: "")
        KvStoreManager.getStore().putStringSet("has_show_platform_manage_rule_dialog_uids", newSet)
      }
    }
    var hasShowedDialog = true
    if (!hasShowFlag) {
      val set = KvStoreManager.getStore().getStringSet("has_show_platform_manage_rule_dialog_uids")
      if (set?.contains(UserSession.getUserId()) != true) {
        hasShowedDialog = false
      }
    }
    Logger2.info(TAG, "showPlatformManageRuleDialog :: is leader $isLeader,hasShow $hasShowedDialog")
    if (isLeader && !hasShowedDialog) {
      val url = if (AppContext.isTestEnv())
        "https://h5-test.app.example/webview/page/social/view/user_agreement_dialog/index.html?type=platform"
      else
        "https://h5.app.example/webview/page/social/view/user_agreement_dialog/index.html?type=platform"
      NavManager.showDialog(
        WebViewDialogFragment.newInstance(url, cancelable = false),
        retryTimer = RetryTimer()
      )
      val newSet = LinkedHashSet<String>()
      val savedSet = KvStoreManager.getStore().getStringSet("has_show_platform_manage_rule_dialog_uids")
      if (savedSet != null) {
        newSet.addAll(savedSet)
      }
      newSet.add(UserSession.getUserId() ?: "")
      KvStoreManager.getStore().putStringSet("has_show_platform_manage_rule_dialog_uids", newSet)
    }
  }

  /**
   * At most once a calendar day, and never in safe mode, for young members, or after the member
   * refused. The date is written after navigating, whatever the dialog's outcome.
   */
  private fun showTeenRemindDialogEveryDay() {
    if (SafeModeChecker.isSafeMode()) return
    if (UserSession.getCurrentMember().is_young == true) return
    if (KvStoreManager.getStore().getBoolean("PREF_KEY_HAS_REFUSE_YOUNG_DIALOG", false)) return
    val lastTime = KvStoreManager.getStore().getString("last_show_teen_remind_dialog_date", "")
    if (DateUtils.isToday(lastTime)) return
    Router2.build("/members/setting/teen/remind_dialog").navigate()
    KvStoreManager.getStore().putString("last_show_teen_remind_dialog_date", DateUtils.today())
  }

  /**
   * Opens the feedback web page only while the Android feedback switch is on. Nickname and avatar
   * are URL-encoded as UTF-8, while the id, device string, versions and network type go raw into
   * the form-encoded post body. Any exception ends the method silently.
   */
  internal fun skipToResponsePage() {
    try {
      val configuration = ConfigManager.getActiveConfigPref().get()
      val openFeedbackEntry = configuration?.tt_ab_switch?.ab_feed_back_switch?.is_switch_on_android == true

      if (!openFeedbackEntry) return
      val openId = UserSession.getCurrentMember().id
      val nickName = URLEncoder.encode(UserSession.getCurrentMember().nickname.toString(), "UTF-8")
      val avatar = URLEncoder.encode(UserSession.getCurrentMember().avatar.toString(), "UTF-8")
      val clientInfo = Build.BRAND + " / " + Build.MODEL
      val clientVersion = ApiServiceHolder.config().appInfo().version().name() ?: ""
      val osVersion = "Android ${Build.VERSION.RELEASE}"
      val netType = NetworkUtil.getNetworkType(context)
      val url = "https://support.qq.com/product/${if (AppContext.isTestEnv()) "TEST_PRODUCT_ID" else "PRODUCT_ID"}"
      val postData = "nickname=$nickName&avatar=$avatar&openid=$openId&clientInfo=$clientInfo&clientVersion=$clientVersion&os=Android&osVersion=$osVersion&netType=$netType"
      Router2.navigate(
        "/webview",
        "url" to url,
        "post_data" to postData,
        "show_title" to false
      )
    } catch (e: Exception) {
    }
  }

  /** After teen mode is left: the party entry comes back and the find tab is shown. */
  private val teenModeTabRestorer: () -> Unit = {
    initBottomPartyTab()
    binding?.bottomNavigationBar?.selectTab(presenter.model.index)
  }

  /**
   * Registers the teen tab restorer, which onDestroy removes, and publishes this instance through
   * mainFragmentRef. Everything after the login check runs only for a logged-in member: the teen
   * reminder, risk check, link handling, invite binding for new registrations, the rule dialog, a
   * delayed location request, the butler check and the message subscriptions.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TeenModeController.addTabRestorer(teenModeTabRestorer)
    Router2.inject(this)
    Logger2.info(TAG, "onCreate ::")
    mainFragmentRef = WeakReference(this)
    // A newRegister set to true survives only while the persistent flag still reads true,
    // defaulting to true when absent. After initView writes false, a later creation gets false.
    newRegister =
      if (newRegister) KvStoreManager.getNotClearStore().getBoolean(NEW_REGISTER, true) else false
    DranoLorRouteHandler.setNewRegister(newRegister)
    NetPageUtil.observePage(this, "main_page")
    KeepsakeManager.fetchReceiveRelations()

    // Only a login launch waits for member info; other launches mark it loaded now, so the retry
    // loops pass on their first try.
    if (!fromLogin) {
      memberInfoHasLoaded = true
    }
    if (!UserSession.isLoggedIn()) {
      return
    }
    showTeenRemindDialogEveryDay()
    checkPicaPicaRisk()
    initSmSdk()
    ULinkManager.handleTorvoDexIntent(requireContext(), activity?.intent, "MainFragment")
    if (newRegister) {
      ULinkManager.bindInviteCodes()
    }
    showPlatformManageRuleDialog()
    // After 3 s, location is requested only if the process is at least STARTED, this fragment is
    // still added, the channel's location_enable switch is off or absent, and the app is not in
    // safe mode.
    MainDispatcher.postDelayed(3000L) {
      if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isAdded) {
        val locationEnable = ChannelConfigProvider.getChannelSetting()?.location_enable?.switch ?: false
        if (!locationEnable && !SafeModeChecker.isSafeMode()) {
          val c = context ?: return@postDelayed
          LocationHelper.requestLocation(c, LocationResultHandler(this@MainFragment))
        }
      }
    }
    tryShowButlerOfflineDialog()

    subscribeMessage()
  }

  private fun tryShowButlerOfflineDialog() {
    lifecycleScope.safeLaunch {
      ButlerOfflineChecker.check()
    }
  }

  /**
   * Starts three coroutines in lifecycleScope, all cancelled when the fragment is destroyed. The
   * third runs SubscribeChecker, then collects raw GARDEN_GET_RED_PACKET messages, unboxing them
   * on Dispatchers.Default. In the target package, each non-null message opens a receive dialog on
   * the scope's main dispatcher.
   */
  private fun subscribeMessage() {
    lifecycleScope.launch {
      MessageSubscriber.subscribeUnread()
    }
    lifecycleScope.launch {
      MessageSubscriber.subscribeNotify()
    }
    lifecycleScope.launch {
      val wssMessageManager = WssMessageManager
      SubscribeChecker.check()
      val redPacketGetMsgType = "GARDEN_GET_RED_PACKET"
      // The anonymous TypeToken subclass keeps the generic type at runtime, so the JSON fallback
      // in unboxRedPacketMessage can parse into it.
      val desiredType = object : TypeHolder<GardenGetRedPacketMessageBean>() {}.type
      val lock = wssMessageManager.getLock(redPacketGetMsgType)

      (wssMessageManager.subscribeRawData(redPacketGetMsgType) as Flow<WssMessageBean<GardenGetRedPacketMessageBean>>).map { wssMessageBean ->
        unboxRedPacketMessage(wssMessageBean, wssMessageManager, desiredType, lock)
      }.flowOn(Dispatchers.Default).collect { redPacketMsg ->
        if (!AppContext.isTargetPackage()) return@collect
        if (redPacketMsg == null) return@collect
        // WHAT: 弹窗展示收到的红包视图
        NavManager.showDialog(
          GardenGameReceiveRedPacketDialog
            .newInstance(redPacketMsg), retryTimer = RetryTimer()
        )
      }
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWidgetUpdateSettingChanged(event: ActivityResultEvent?) {
    Logger2.info(TAG, "onWidgetUpdateSettingChanged::")
    // Only request code 12312 is handled: it tracks whether the app now ignores battery
    // optimisations, as allowed or denied.
    if (event?.requestCode == 12312) {
      val enable = com.cydanix.BatteryOptimizationHelper.isIgnoringBatteryOptimizations(context)
      ServiceLocator.get(SensorsTrackService::class.java)?.track(TrackEvent("permission_operation")
        .put("permission_type", "background_refresh")
        .put("permission_status", if (enable) "allowed" else "denied"))
    }
  }

  override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
    // Entering fades in from transparent over 300 ms; exits use the default animation.
    if (enter) {
      val animation = AlphaAnimation(0.0f, 1.0f)
      animation.duration = 300L
      return animation
    }
    return super.onCreateAnimation(transit, enter, nextAnim)
  }

  /**
   * Registers with EventBus on every view creation. The first creation inflates and picks the
   * starting tab: an explicit mIntentIndex wins, then the find tab when the garden is hidden, else
   * the configured launch index checked by the model with the find tab as fallback. It then
   * initialises the presenter, reads the launch flags, runs initView, builds the bar, loads
   * messages, stores the user agent, starts polling and runs emulator detection after 15 s. Later
   * creations reuse the binding and only run onBackFromChildPage.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    EventBusManager.register(this)
    if (binding == null) {
      Logger2.info(TAG, "onCreateView ::${this}")
      binding = FragmentMainBinding.inflate(inflater, container, false)

      curTabIndex = if (mIntentIndex != -1) {
        mIntentIndex
      } else {
        if (GardenTabConfig.shouldHideGarden()) {
          presenter.model.index
        } else {
          presenter.model
            .validIndexOr(ConfigManager.getActiveConfigPref().get()?.launch_page_config?.launche_index_cydanix_v2
              ?: presenter.model.index)
        }
      }
      launchTabManageComponent?.init(this)
      presenter.init(requireContext())
      isFromMainTabChangedEvent = arguments?.getBoolean("is_from_main_tab_change", false) ?: false
      isFromPush =
        arrayOf("action_push", "android.intent.action.oppopush").contains(activity?.intent?.action)
      initView()

      presenter.updateTabBar(requireContext())
      loadMessage()

      // Failures while reading or storing the user agent are ignored.
      MainDispatcher.execute {
        try {
          val userAgent = DeviceUtil.getUserAgent(context)
          KvStoreManager.getStore().putString("pref_user_agent_key", userAgent)
        } catch (e: Exception) {
        }
      }

      presenter.startPolling()

      MainDispatcher.postDelayed(15 * 1000L) {
        detectEmulator()
      }

    } else {
      onBackFromChildPage()
    }
    return binding?.root
  }

  override fun onStart() {
    Logger2.info(TAG, "onStart ::")
    super.onStart()
    // Asks the system to dispatch window insets to the view again each time the fragment starts.
    requireView().requestApplyInsets()
  }

  /**
   * On each resume: the rate-limited notification prompt, the first-resume CP gift attempt for new
   * registrations, the party-tab refresh, the garden-tab resync, a member refresh when logged in,
   * the claim tips and a foreground report.
   */
  override fun onResume() {
    Logger2.info(TAG, "onResume ::")
    super.onResume()
    isResume = true
    requestPostNotificationPermission()
    if (newRegister && DranoLorRouteHandler.canShowCpGiftDialog() && !mHasShowCpGiftPackageDialog) {
      tryShowCpGiftPackageDialog()
      mHasShowCpGiftPackageDialog = true
    }
    initBottomPartyTab()
    tryResyncHideGardenTabIfNeeded()
    if (UserSession.isLoggedIn()) {
      MemberInfoSync.refresh()
    }
    lifecycleScope.launch { launchTabManageComponent?.schedulePririLixClaimTips() }
    ForegroundReporter.report()
  }

  /**
   * Shows the tab's badge with an empty text when BadgeSettings is dot-only, else with the badge
   * text, and hides it when showBadge is false. An index without a tab is skipped.
   */
  override fun updateTab(index: Int, tabConfig: TabConfig) {
    binding?.bottomNavigationBar?.let {
      val uiKitBottomNavigationTab = it.getTabAt(index)
      uiKitBottomNavigationTab?.let { tab ->
        if (tabConfig.showBadge) {
          val content =
            if (BadgeSettings.isDotOnly()) "" else tabConfig.badge
          tab.showBadge(content)
        } else {
          tab.hideBadge()
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // While isShowingExitDialog is true, further back presses show nothing; this handler sets it
    // after showing the exit hint.
    setOnBackListener {
      if (!isShowingExitDialog) {
        NavManager.show(HintDialogFactory.hintDialog(action = HintDialogBuilder(this)))
        isShowingExitDialog = true
      }
    }
    checkStorage()
  }

  /**
   * Builds one tab per config; the active style adds the click animation. It then sets up the bar
   * into tab_content through childFragmentManager, starting at curTabIndex as chosen in
   * onCreateView, and installs tabListener. A 16 dp dot marks badges.
   */
  override fun addTabs(tabs: List<TabConfig>) {
    binding?.bottomNavigationBar?.let { tabView ->
      tabs.forEach { tab ->
        tabView.addItem(UiKitBottomNavigationTab(requireContext()).apply {
          setTabInActiveStyle(IconConfigBuilder()
            .setText(tab.name ?: "")
            .setTextColor(tab.textColor)
            .setIconRes(tab.icon)
            .setIconUrl(tab.iconUrl ?: "")
            .setSize(tab.textSize)
          )
          setTabActiveStyle(IconConfigBuilder()
            .setText(tab.name ?: "")
            .setTextColor(tab.textColorSelected)
            .setIconRes(tab.iconSelected)
            .setIconUrl(tab.iconSelectedUrl ?: "")
            .setSize(tab.textSize)
            .setSvg(tab.clickSvgaUrl ?: "")
          )

          setFragmentClass(tab.fragmentClass)
          setTag(tab.tag)
          setJustPlaceHolder(tab.justPlaceHolder)
          setBadgeStyle(DimensionConfig().apply {
            setBackgroundRes(R.drawable.shape_piggy_dot)
            setSize(DimensionUtils.dp2px(16))
          })
        })
      }
      tabView.setup(childFragmentManager, R.id.tab_content, curTabIndex)
      tabView.setOnSelectListener(tabListener)
      // Tapping a tab switches to it only while a member is logged in.
      tabView.enableClickFun = {
        UserSession.isLoggedIn()
      }
    }


    // The camera button stays hidden, although its click handler still opens the moment-type route
    // and tracks a nav_bar click.
    binding?.imageTakeShot?.visibility = View.GONE
    binding?.imageTakeShot?.setOnClickListener {
      Router2.build("/moment/type").navigate()
      ServiceLocator.get(SensorsTrackService::class.java)
        ?.track(TrackEvent("app_click").put("\$element_content", "nav_bar"))
    }
  }

  override fun showRecommendChatUnReadTooMoreDialog() {
    // Writes today's date before showing, which the daily check in checkRecommendPeopleChatUnRead
    // reads back on later tab selections.
    KvStoreManager.getStore().putString("key_rp_chat_ur_tip" + UserSession.getUserId(), DateUtils.today())
    showCommonDialog = HintDialogFactory.showCommonDialog { }
  }

  override fun onDestroyView() {
    Logger2.info(TAG, "onDestroyView ::")
    super.onDestroyView()
  }

  override fun onPause() {
    Logger2.info(TAG, "onPause ::")
    super.onPause()
    isResume = false
  }

  override fun onDestroy() {
    Logger2.info(TAG, "onDestroy ::")
    super.onDestroy()

    // Unregisters from EventBus and clears every pending handler post, which ends the startup
    // chain and the retry loops. Shared dialog and popup managers are released, the spine view
    // freed and the static reference cleared.
    EventBusManager.unregister(this)
    mDelayHandler.removeCallbacks(mStartupRunnable)
    mDelayHandler.removeCallbacksAndMessages(null)
    KeepsakeManager.unregister()
    RoomPopupStrategy.release()
    EnterAppDialogManager.release()
    TeenModeController.removeTabRestorer(teenModeTabRestorer)

    binding?.ffView?.releaseSpineView()
    mainFragmentRef = null
  }

  fun isAtRoomList(): Boolean {
    // True only while resumed with the cydanix tab selected.
    return isResume && curTabIndex == presenter.model.firstOffset
  }

  fun getFromLogin(): Boolean {
    return fromLogin
  }

  fun setFromLogin(fromLogin: Boolean) {
    this.fromLogin = fromLogin
  }

  fun getNewRegister(): Boolean {
    return newRegister
  }

  fun setNewRegister(newRegister: Boolean) {
    this.newRegister = newRegister
  }

  fun getMGender(): Int {
    return mGender
  }

  fun setMGender(mGender: Int) {
    this.mGender = mGender
  }

  fun getCurTabIndex(): Int {
    return curTabIndex
  }

  fun setCurTabIndex(curTabIndex: Int) {
    this.curTabIndex = curTabIndex
  }

  fun getPresenter(): HomePresenter {
    return presenter
  }

  fun setPresenter(presenter: HomePresenter) {
    this.presenter = presenter
  }

  fun getAge(): Int {
    return age
  }

  fun setAge(age: Int) {
    this.age = age
  }

  fun getBinding(): FragmentMainBinding? {
    return binding
  }

  /**
   * Setting null makes the next onCreateView inflate again and rerun the full initialisation.
   */
  fun setBinding(binding: FragmentMainBinding?) {
    this.binding = binding
  }

  fun getFilter_im_dialog_map(): HashMap<Int, String> {
    return filter_im_dialog_map
  }

  fun setFilter_im_dialog_map(filter_im_dialog_map: HashMap<Int, String>) {
    this.filter_im_dialog_map = filter_im_dialog_map
  }

  companion object {
    /**
     * Persistent flag in the not-cleared store; a missing value reads as true in onCreate, and
     * initView writes false.
     */
    const val NEW_REGISTER: String = "main_fragment_new_register"
    /**
     * Combined with the user id, this key stores the date the CP space dialog last showed.
     */
    const val SHOW_DAILY_TASK: String = "show_daily_task_ts"

    /**
     * Set in onCreate and cleared in onDestroy; the weak reference lets other code reach the live
     * instance without keeping it alive.
     */
    var mainFragmentRef: WeakReference<MainFragment>? = null
      private set
  }
}

/** The date strings ("yyyy-MM-dd") the home page stores to show things once a day. */
private object DateUtils {
  fun today(): String = TimeFormatter.getTodayDate()

  /**
   * Plain string equality with today's date, so null, empty or differently formatted strings never
   * count as today.
   */
  fun isToday(date: String?): Boolean = date == today()
}

