/*
 * Handles intimacy and CP features reached through router routes: first-charge status and dialogs,
 * CP gift package activity, CP space dialogs, relation applications and target coin lookups. Route
 * handlers read parameters from a Route2 and either show a dialog through NavManager or return a
 * RouterCallback that is filled in later by a network call or a 100 ms delayed post. State shared
 * across calls lives in this singleton: the cached first-pay status, the CP gift package cache
 * keyed by user id, and a weak reference to the current first-charge guide dialog. A process
 * lifecycle observer registered in init refreshes the first-pay status whenever the app returns to
 * the foreground.
 */
package com.cydanix.keepsake

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import callback.RouterCallback
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchWhenStarted
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.keepsake.bean.ApplyRelationCustomBody
import com.cydanix.keepsake.dialog.CpSpaceEnterDialog
import com.cydanix.keepsake.dialog.FirstChargeGuideDialog
import com.cydanix.keepsake.dialog.FirstChargeSuccessDialog
import com.cydanix.keepsake.dialog.OnedayCpAnnounceTipDialog
import com.cydanix.keepsake.dialog.OnedayCpDiscountTipDialog
import com.cydanix.keepsake.dialog.cpgift.CPGiftPackageActivityCommonDialog
import com.daltavia.core.uikit.component.HintDialogFactory
import app.config6.ConfigManager
import app.dialog.state.RetryTimer
import app.event.SeatInviteBean
import app.base2.EventBus
import api.intimacy.IntimacyService
import app.log4.Logger2
import moment.MomentService
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueCall
import route2.Route2
import app.router.Router2
import app.scheduling.MainDispatcher
import scheduler.SchedulerSet
import session.UserSession
import kotlin.text.toLongOrNull as parseLongOrNull
import app.text.isNullish
import time.TimeUtils
import java.lang.ref.WeakReference
import app.coroutine2.Globals.ToastUtils.showErrorToast
import app.coroutine2.Globals.ToastUtils.showToast
import app.net.request.request
import callback.ResultCallback
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.net.request.ApiErrorHandler
import app.net.request.CallbackBuilder
import java.lang.ref.Reference

/**
 * 亲密关系相关模块
 */
object KeepsakeModule {
    private val TAG = "KeepsakeModule"

    /**
     * 首充档位状态
     */
    private var firstPayStatus: FirstPayStatusBean? = null

    /** The cached first-pay status (read by FirstPayStatusLoadAction, written by FirstPayStatusRequest). */
    fun getFirstPayStatus(): FirstPayStatusBean? = firstPayStatus

    /**
     * Replaces the cached status; passing null makes the next fetchFirstPayStatus call without
     * force_refresh go to the server again.
     */
    fun setFirstPayStatus(status: FirstPayStatusBean?) {
        firstPayStatus = status
    }

    /** Opens the relation bind page for [memberId] (the helpers' name for openRelationBindPage). */
    fun bindRelation(memberId: String?) = openRelationBindPage(memberId)

    /** Asks the relation status with [targetId] again (the helpers' name for requestRelationStatus). */
    fun queryRelationStatus(targetId: String?) = requestRelationStatus(targetId)

    /**
     * CP福利包数据缓存，按当前用户 id 存储
     */
    private val cachedCpGiftPackages = HashMap<String, ActivityCPGiftPackageBean?>()

    private var cpGiftPackageDialog: CPGiftPackageActivityCommonDialog? = null
    /**
     * Held weakly so this singleton does not keep a dismissed guide dialog alive; get() may return
     * null once the dialog is collected.
     */
    private var firstChargeGuideDialogRef: WeakReference<FirstChargeGuideDialog>? = null

    /**
     * Runs once, when the object is first accessed; from then on onStart fires each time the whole
     * process comes to the foreground.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)

                // 应用切回前台时刷新首充档位状态
                if (firstPayStatus?.activate == true) {
                    // Refreshes only while the cached status is active; a null cache or activate
                    // == false skips the forced request.
                    Router2.build("/keepsake/get/first_paid_status")
                        .addParameter("force_refresh", true)
                        .execute()
                }
            }
        })
    }

    /**
     * 获取首充档位
     */
    fun fetchFirstPayStatus(route: Route2): RouterCallback<FirstPayStatusBean?> {
        // The callback is returned at once and filled asynchronously; callers must observe it
        // rather than read it immediately.
        val data = RouterCallback<FirstPayStatusBean?>()
        // Other packages never hit the network and always receive a bean with activate = false
        // after 100 ms.
        if (!AppContext.isTargetPackage()) {
            // 非目标渠道
            MainDispatcher.postDelayed(100L) {
                data.setData(FirstPayStatusBean().apply {
                    activate = false
                })
            }
            return data
        }
        // For example, force_refresh = false with a cached status takes the else branch;
        // force_refresh = true or an empty cache takes the request.
        if (route.getBoolean("force_refresh", false) || firstPayStatus == null) {
            // 强制刷新，或是没有缓存过，请求接口
            ApiClient.getDefaultService(IntimacyService::class.java).getFirstPaidStatus().request {
                // The response overwrites the cache before delivery, so later non-forced calls
                // return this same bean.
                onSuccess { _, status ->
                    firstPayStatus = status
                    data.setData(firstPayStatus)
                    data.setFinish()
                }
                // On error or failure the cache keeps its previous value; only the callback
                // receives the throwable.
                onError { _, t ->
                    data.setError(t)
                    data.setFinish()
                }
                onFailure { _, t ->
                    data.setError(t)
                    data.setFinish()
                }
            }
        } else {
            // 延迟返回缓存数据
            MainDispatcher.postDelayed(100L) {
                // The cached path delivers data without calling setFinish, unlike the network
                // path.
                data.setData(firstPayStatus)
            }
        }
        return data
    }

    fun showCpSpaceEnterDialog(route: Route2) {
        if (!AppContext.isInitialized) {
            return
        }
        // Safe casts turn a missing or wrongly typed object into null rather than throwing.
        val cu = route.getObject("member") as? Member
        val target = route.getObject("target") as? Member
        val isAppStartUse = route.getBoolean("isAppStartUse")
        // The completion lambda passed to bindData does nothing; a default RetryTimer is handed to
        // NavManager.
        NavManager.showDialog(CpSpaceEnterDialog().apply {
            bindData(cu, target, isAppStartUse) {
            }
        }, retryTimer = RetryTimer())
    }

    fun refreshRelationshipSpaceState() {
        // Delegates entirely to GlobalViewTaskQueue.stopThread; no relationship data is read here.
        GlobalViewTaskQueue.stopThread()
    }

    fun openCPGiftPackageActivity(route: Route2) {
        // The route is not read; the dialog shower runs only when the request succeeded and
        // returned a non-null activity.
        fetchCpGiftPackageActivity { success, activity ->
            if (success && activity != null) {
                CPGiftPackageDialogShower(true, activity)
            }
        }
    }

    fun showFirstChargeGuide(route: Route2) {
        if (!AppContext.isTargetPackage()) {
            return
        }

        // Both values may be null and are forwarded unchanged to the new guide dialog.
        val scene = route.getString("scene")
        val popupSource = route.getString("popup_source")
        val previousGuideDialogRef = firstChargeGuideDialogRef
        ProcessLifecycleOwner.get().launchWhenStarted {
            // The previous guide dialog is dismissed in a coroutine once started, while the new
            // one is shown right away. The old weak reference is captured before it is reassigned
            // inside apply, so the dismiss targets the previous dialog. This order must be kept
            // in mind when changing either step.
            previousGuideDialogRef?.get()?.dismiss()
        }
        NavManager.showDialog(FirstChargeGuideDialog().apply {
            firstChargeGuideDialogRef = WeakReference(this)
            bindData(scene, popupSource)
        })
    }

    fun showFirstChargeSuccess(route: Route2) {
        if (!AppContext.isTargetPackage()) {
            return
        }

        // bg_url is forwarded unchanged; the RetryTimer gets explicit status, count and timeout
        // values instead of its defaults.
        val bgUrl = route.getString("bg_url")
        NavManager.showDialog(FirstChargeSuccessDialog().apply {
            bindData(bgUrl)
        }, retryTimer = RetryTimer().apply {
            status = 1
            count = 100
            timeout = 600000L
        })
    }

    fun queryGiftCardState(route: Route2): RouterCallback<Int> {
        val data = RouterCallback<Int>()
        val targetId = route.getString("target_id")
        // card_type defaults to 1, and a non-positive expire_at becomes null, so expire_at = 0
        // reaches the checker as "no expiry".
        val relationType = route.getInt("card_type", 1)
        val expireTime = route.getLong("expire_at").takeIf {
            it > 0L
        }
        // Whatever state the checker reports is forwarded unchanged into the returned callback.
        CpCardStatusChecker.fetchCardState(
            targetId = targetId,
            cardType = relationType,
            cardExpireAt = expireTime,
            onResult = { state ->
                data.setData(state)
            }
        )
        return data
    }

    fun showOnedayCpAnnounceTip(route: Route2): RouterCallback<Boolean> {
        val data = RouterCallback<Boolean>()
        // A missing or non-positive discount_coin falls back to 199; for example, 0 gives 199 and
        // 50 stays 50.
        val discountCoins = route.getLong("discount_coin").takeIf {
            it > 0L
        } ?: 199L
        val dialog = OnedayCpAnnounceTipDialog.newInstance(discountCoins)
        // The callback receives a value only when the dialog reports a result.
        dialog.setOnResultListener { result ->
            data.setData(result)
        }
        NavManager.showDialog(dialog)
        return data
    }

    fun queryTargetCoin(route: Route2) {
        val isSelf = route.getBoolean("is_self")
        val targetId = route.getString("target_id")
        // A missing target_id is sent as an empty string.
        fetchTargetCoin(targetId = targetId ?: "") {
            // When is_self is true the request still runs, but its coin value is discarded.
            if (!isSelf) {
                // 若不是自己请求，则取目标用户的金币
                CpDiscountCoinHelper.setTargetAvailableCoin(targetId, it)
            }
        }
    }

    fun showOnedayCpDiscountTip(route: Route2): RouterCallback<Boolean> {
        val data = RouterCallback<Boolean>()
        // Each amount defaults on its own: gifted_coin = 50 with no discount_coin yields (50,
        // 199).
        val giftCoin = route.getLong("gifted_coin").takeIf {
            it > 0L
        } ?: 199L
        val discountCoin = route.getLong("discount_coin").takeIf {
            it > 0L
        } ?: 199L
        val dialog = OnedayCpDiscountTipDialog.newInstance(giftCoin, discountCoin)
        dialog.setOnResultListener { result ->
            data.setData(result)
        }
        NavManager.showDialog(dialog)
        return data
    }

    fun showCPGiftPackageActivityDialog(route: Route2) {
        // Young-mode users get no dialog and no toast on this path.
        if (UserSession.getSession().member.is_young == true) {
            return
        }
        val from = route.getString("from") ?: ""
        // Both values are in seconds: the current time divided by 1000, and created_at parsed as a
        // long, or 0 when missing or not numeric.
        val now = TimeUtils.currentTimeMillis() / 1000L
        val createdAt = UserSession.getSession().member.created_at?.parseLongOrNull() ?: 0L
        val gap = now - createdAt
        // Threshold in seconds: 691200 for the target package and 345600 otherwise.
        val needHours = if (AppContext.isTargetPackage()) 8 * 24 * 3600 else 4 * 24 * 3600
        // For example, on the target package, gap = 700000 > 691200 returns early; a created_at of
        // 0 makes the gap the whole current timestamp, so it also returns.
        if (gap > needHours) {
            Logger2.info(TAG, "showCpGiftPackageDialog::注册时间大余X小时,duration=$needHours：createTimeDiff=$gap")
            // Only a click shows the ended toast and posts SeatInviteBean; other sources return
            // silently.
            if ("click" == from) {
                EventBus.post(SeatInviteBean())
                ToastUtils.showToast("活动已经结束啦～")
            }
            return
        }

        fetchCpGiftPackageActivity { success, activity ->
            if (!success) {
                return@fetchCpGiftPackageActivity
            }

            // Click handling: status 1 or 2 opens the dialog when cp_data exists, 3 means ended, 0
            // shows the start time, and anything else (including a null activity) shows the
            // no-data toast.
            if ("click" == from) {
                if (activity?.status == 1 || activity?.status == 2) {
                    if (activity.cp_data == null) {
                        ToastUtils.showToast("无活动数据")
                        return@fetchCpGiftPackageActivity
                    }
                    CPGiftPackageDialogShower(true, activity)
                } else if (activity?.status == 3) {
                    ToastUtils.showToast("活动已经结束啦～")
                    EventBus.post(SeatInviteBean())
                } else if (activity?.status == 0) {
                    ToastUtils.showToast("开始时间：" + activity.starttime)
                } else {
                    ToastUtils.showToast("无活动数据")
                }
            } else if ("app_start" == from) {
                // App start handles only status 1, and shows the tips dialog only when neither
                // tips_status nor takestatus equals 1.
                if (activity?.status == 1) {
                    if (activity.cp_data == null) {
                        return@fetchCpGiftPackageActivity
                    }
                    if (activity.cp_data?.tips_status != 1) {
                        if (activity.cp_data?.takestatus != 1) {
                            activity.cp_data?.let {
                                NavManager.showDialog(CPGiftPackageTipsDialog.build(it))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nullish ids return early; the bind route's result is pushed through NavManager only when it
     * is a Fragment.
     */
    private fun openRelationBindPage(memberId: String?) {
        if (isNullish(memberId)) {
            return
        }
        val page = Router2.build("/keepsake/relation/bind")
            .addParameter("member_id", memberId)
            .addParameter("bind_type", 1)
            .execute()
        if (page is Fragment) {
            NavManager.navigate(page)
        }
    }

    private fun requestRelationStatus(targetId: String?) {
        // The result is observed on the main thread, so SeatExpandObserver can show toasts and
        // open routes directly.
        ApiClient
            .getDefaultService(MomentService::class.java)
            .getRelationStatus(targetId)
            .observeOn(SchedulerSet.mainThread())
            .subscribe(SeatExpandObserver())
    }

    /**
     * A null callback is allowed; the request still runs and a successful response is still cached
     * by GiftPackageRequest.
     */
    private fun fetchCpGiftPackageActivity(callback: ((Boolean, ActivityCPGiftPackageBean?) -> Unit)?) {
        ApiClient.getDefaultService(IntimacyService::class.java).getAssetActivity(1)
            .request(init = GiftPackageRequest { success, activity -> callback?.invoke(success, activity) })
    }

    fun getCoinRulesUrl(route: Route2): String {
        // Test mode selects the test host; otherwise the production rules page is returned.
        return if (AppContext.isTestMode()) {
            "https://h5-test.app.example/webview/page/social/view/rules/chongjinbi/index.html"
        } else {
            "https://h5.app.example/webview/page/social/view/rules/chongjinbi/index.html"
        }
    }

    /**
     * Builds the apply-relation body from route data and sends it only through the first lambda
     * given to OneDayCpDiscountHelper; every outcome is reported as true or false into data.
     */
    internal fun sendApplyRelation(route: Route2, applyType: Int, data: RouterCallback<Boolean>) {
        val targetId = route.getObject("target_id") as? String
        val gift: Gift? = route.getObject("keepsake_gift") as? Gift
        val roomId = route.getInt("room_id")
        val chatPanelScene = route.getString("scene_type")
        val gameId = route.getInt("game_id", 0)

        // cost_type 0 maps to "rose", 1 to "piglet", and anything else, including a null gift, to
        // an empty string.
        val skuType = when (gift?.cost_type) {
            0 -> "rose"
            1 -> "piglet"
            else -> ""
        }

        // 组装申请关系的请求体
        val body = ApplyRelationCustomBody().apply {
            this.target_id = targetId
            this.action = 1
            this.type = applyType
            this.gift_id = gift?.id
            this.gift_count = 1
            this.sku_type = skuType
            this.source = 1
            this.scene_type = chatPanelScene
            // room_id, game_id and package_gift_id are set only when non-zero, so a zero route
            // value leaves the body field unset.
            if (roomId != 0) {
                this.room_id = roomId
            }
            if (gameId != 0) {
                this.game_id = gameId
            }
            if (gift != null && gift.package_gift_id != 0) {
                this.package_gift_id = gift.package_gift_id
            }
        }
        // The first lambda sends the request; the second reports false without any network call.
        OneDayCpDiscountHelper.showOrContinue(
            targetId,
            gift,
            applyType,
            {
                ApiClient.getDefaultService(IntimacyService::class.java)
                    .applyRelationCustom(body)
                    .request {
                        // Success delivers true; both onError and onFailure deliver false.
                        onSuccess { _, _ ->
                            data.setData(true)
                        }
                        onError { _, _ ->
                            data.setData(false)
                        }
                        onFailure { _, _ ->
                            data.setData(false)
                        }
                    }
            },
            {
                data.setData(false)
            }
        )
    }

    fun getCachedCPGiftPackageActivity(route: Route2): RouterCallback<ActivityCPGiftPackageBean?> {
        val forceRefresh = route.getBoolean("force_refresh", false)
        Logger2.info(TAG, "getCachedCPGiftPackageActivity")
        val data = RouterCallback<ActivityCPGiftPackageBean?>()
        // The cache is looked up with the current user id, so each signed-in user has a separate
        // entry.
        val activity = cachedCpGiftPackages[UserSession.currentUserId()]
        // On the fetch path the result is delivered even when it is null after a failed request.
        if (activity == null || forceRefresh) {
            fetchCpGiftPackageActivity { _, result ->
                data.setData(result)
            }
        } else {
            // A cache hit is still delivered asynchronously, after 100 ms, on the main dispatcher.
            MainDispatcher.postDelayed(100L) {
                data.setData(activity)
            }
        }
        return data
    }

    fun openCpSpaceDialog(route: Route2) {
        if (UserSession.getSession().member.is_young == true) {
            ToastUtils.showToast("未成年人模式下，该功能禁用")
            return
        }
        val member1Id = route.getString("member_id")
        val member2Id = route.getString("target_id")
        // 当前用户若只出现在 target_id 一侧，则两者互换，使当前用户作为 member_id
        val sourceId: String?
        val targetId: String?
        val currentUserId = UserSession.currentUserId()
        // Example: current user A with member_id = B and target_id = A fails both tests, so source
        // becomes A and target becomes B; if both ids are A, the order is kept.
        if (member1Id == currentUserId || member2Id != currentUserId) {
            sourceId = member1Id
            targetId = member2Id
        } else {
            sourceId = member2Id
            targetId = member1Id
        }
        // The native dialog is used only when the config's switch reports that this version is
        // supported; a missing config counts as false.
        val isUseNative = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_cp_space_dialog_native?.isSupportVersion() == true
        Logger2.info(TAG, "openDialogCpSpace::isUseNative=$isUseNative")
        if (isUseNative) {
            Router2.build("/dialog/cp_space/native")
                .addParameter("member_id", sourceId)
                .addParameter("target_id", targetId)
                .execute()
            return
        }

        val cpSpaceDialogData = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.cp_space_cfg
        val pageAddr = cpSpaceDialogData?.dialog_cp_space_url
            ?: "https://h5.app.example/webview/page/social/view/CP_diary/index.html"
        // The fallback applies only when the config value is null; a configured blank value
        // reaches this check and stops with a toast.
        if (isNullish(pageAddr)) {
            ToastUtils.showToast("没有配置亲密空间地址")
            return
        }

        // The ids are appended as query parameters without encoding.
        val url = "$pageAddr?member_id=$sourceId&target_id=$targetId"
        Router2.build("/show/web/dialog")
            .addParameter("url", url)
            .execute()
        // Test mode also shows the final URL as a toast and logs it.
        if (AppContext.isTestMode()) {
            ToastUtils.showToast("url:$url")
            Logger2.i("Cp2Dbg", "url:$url")
        }
    }

    fun queryCpSpaceState(route: Route2): RouterCallback<Int> {
        val data = RouterCallback<Int>()
        val targetId = route.getString("target_id")

        // The first callback reports 2; the second opens the bind page for the target and then
        // reports 0.
        CpDiscountCoinHelper.checkCpAndProceed(
            targetId,
            {
                data.setData(2)
            },
            {
                openRelationBindPage(targetId)
                data.setData(0)
            },
            {
                // The announcement was declined: reported as a failure.
                data.setData(1)
            }
        )
        return data
    }

    /**
     * The callback runs only for a successful response with a non-null body, and it receives that
     * body's virtual_coin.
     */
    fun fetchTargetCoin(targetId: String, callback: (targetCoin: Long) -> Unit) {
        ApiClient
            .getDefaultService(IntimacyService::class.java)
            .getRelationMembers(targetId)
            .request {
                onSuccess { _, coinBean ->
                    coinBean?.let {
                        callback.invoke(it.virtual_coin)
                    }
                }
            }
    }

    fun showGotoBindRelationDialog(route: Route2) {
        // Safe casts pass null to the dialog when a route object is missing or has another type.
        val targetData = route.getObject("target_member") as? Member
        val gift: Gift? = route.getObject("keepsake_gift") as? Gift
        val roomId = route.getInt("room_id")
        val chatRoomScene = route.getString("scene_type")
        val notice = KeepsakeGotoBindRelationDialog.newInstance(targetData, gift, roomId, chatRoomScene)
        NavManager.showDialog(notice)
    }

    fun applyCpRelation(route: Route2): RouterCallback<Boolean> {
        val data = RouterCallback<Boolean>()
        // With change_to_cp set, the apply type is forced to 1 and the route's type parameter is
        // ignored.
        val increaseRelationMember = route.getBoolean("change_to_cp")
        val applyType = if (increaseRelationMember) 1 else route.getInt("type")
        if (increaseRelationMember) {
            val gift: Gift? = route.getObject("keepsake_gift") as? Gift
            val targetCpList = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.one_day_cp_setting?.gift_ids
            // A gift whose id is in one_day_cp_setting.gift_ids stops here with a toast, and the
            // returned callback is never given a value.
            if (gift != null && targetCpList?.contains(gift.id) == true) {
                ToastUtils.showToast("当前已是密友关系，无法赠送")
                return data
            }
            // The hint shows the gift name, or fixed fallback text when there is no gift.
            val notice = gift?.name ?: "一生所爱"
            HintDialogFactory.createTextHintDialog(
                init = {
                    setMessage(notice)
                    positiveButton("确定") {
                        // Only the positive button sends the application; cancelling leaves data
                        // without a value.
                        sendApplyRelation(route, applyType, data)
                    }
                    negativeButton("取消")
                }
            ).also {
                NavManager.showDialog(it)
            }
            return data
        }

        // Without change_to_cp the application is sent immediately, with the route's type.
        sendApplyRelation(route, applyType, data)
        return data
    }

    fun getFirstChargeRulesUrl(route: Route2): String {
        // Test mode selects the test host; the page is always opened with showTopBar=0.
        return if (AppContext.isTestMode()) {
            "https://h5-test.app.example/webview/page/social/view/rules/shouchong/index.html?showTopBar=0"
        } else {
            "https://h5.app.example/webview/page/social/view/rules/shouchong/index.html?showTopBar=0"
        }
    }

    /**
     * 把套餐数据回传给 callback。
     */
    private class DeliverBeanAction(
        private val callback: ResultCallback<ActivityCPGiftPackageBean>,
        private val bean: ActivityCPGiftPackageBean
    ) : Function0<Unit> {
        /**
         * Passes the bean held at construction to the callback unchanged.
         */
        override fun invoke() {
            callback.onResult(bean)
        }
    }

    /**
     * 回传一个空的首充状态。
     */
    internal class FirstPayStatusProvider(
        private val callback: ResultCallback<FirstPayStatusBean>
    ) : Function0<Unit> {
        /**
         * Always delivers a freshly constructed bean with default field values.
         */
        override fun invoke() {
            callback.onResult(FirstPayStatusBean())
        }
    }

    /**
     * 关闭已经展示的首充引导弹窗。
     */
    private object DismissFirstChargeDialogAction : Function0<Unit?> {
        /**
         * Returns null when no guide dialog was recorded or it has been collected; unlike
         * showFirstChargeGuide it uses dismissAllowingStateLoss.
         */
        override fun invoke(): Unit? = firstChargeGuideDialogRef?.get()?.dismissAllowingStateLoss()
    }

    /**
     * CP 礼物套餐请求的回调：成功时按当前用户缓存结果，失败时回传 false。
     */
    internal class GiftPackageRequest(
        private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
    ) : Function1<CallbackBuilder<ActivityCPGiftPackageBean>, Unit> {

        override fun invoke(builder: CallbackBuilder<ActivityCPGiftPackageBean>) {
            // Each of the three outcomes gets its own callback object, all sharing the caller's
            // lambda.
            builder.setOnResponse(SuccessCallback(callback))
            builder.setOnError(FailureCallback(callback))
            builder.setOnFailure(ErrorCallback(callback))
        }

        internal class SuccessCallback(
            private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
        ) : (retrofit2.Call<ResponseBaseBean<ActivityCPGiftPackageBean>>, ActivityCPGiftPackageBean) -> Unit {

            override fun invoke(
                call: retrofit2.Call<ResponseBaseBean<ActivityCPGiftPackageBean>>,
                bean: ActivityCPGiftPackageBean
            ) {
                // The key is the user signed in when the response arrives, and a null id is stored
                // under the empty string.
                val requestUserId = UserSession.currentUserId().orEmpty()
                cachedCpGiftPackages[requestUserId] = bean
                callback(true, bean)
            }
        }

        internal class FailureCallback(
            private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
        ) : (retrofit2.Call<ResponseBaseBean<ActivityCPGiftPackageBean>>, ApiResult?) -> Unit {

            override fun invoke(
                call: retrofit2.Call<ResponseBaseBean<ActivityCPGiftPackageBean>>,
                result: ApiResult?
            ) {
                // The ApiResult is ignored; the caller only learns that the request failed.
                callback(false, null)
            }
        }

        internal class ErrorCallback(
            private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
        ) : (retrofit2.Call<ResponseBaseBean<ActivityCPGiftPackageBean>>, Throwable) -> Unit {

            override fun invoke(
                call: retrofit2.Call<ResponseBaseBean<ActivityCPGiftPackageBean>>,
                throwable: Throwable
            ) {
                // The throwable is dropped; the caller receives the same (false, null) as for an
                // ApiResult error.
                callback(false, null)
            }
        }
    }

    /**
     * 扩位请求结果：成功时提示；50101 时提示并打开买花弹窗；其余情况提示错误信息。
     */
    private class SeatExpandObserver : Observer<ResponseBaseBean<Any?>> {

        override fun onSubscribe(d: Disposable) = Unit

        override fun onNext(t: ResponseBaseBean<Any?>) {
            // A successful response shows a success toast and nothing else.
            if (t.isSuccess) {
                showToast("扩位置成功")
            } else if (t.code == 50101) {
                showToast(t.error)
                Router2.build3("/pay/buy_rose_dialog")
                    .addParameter("from", "50101")
                    .addParameter("has_toast", true)
                    .execute()

            } else {
                showErrorToast(t.error)
            }
        }

        /**
         * Transport errors are turned into a user-readable message by ApiErrorHandler before the
         * toast is shown.
         */
        override fun onError(e: Throwable) {
            showErrorToast(ApiErrorHandler.getErrorMessage(AppContext.getContext(), e))
        }

        override fun onComplete() = Unit
    }

    /**
     * 在主线程回传 0。
     */
    private class DelayedCallback(
        private val callback: ResultCallback<Int>
    ) : Function0<Unit> {
        /**
         * Invoking this only schedules the inner action on the main thread; the 0 is delivered
         * later, not during invoke.
         */
        override fun invoke() {
            MainDispatcher.runOnMain(DelayedZeroAction(callback))
        }

        private class DelayedZeroAction(
            private val callback: ResultCallback<Int>
        ) : Function0<Unit> {
            override fun invoke() {
                callback.onResult(0)
            }
        }
    }

    private class IntCallbackAdapter(
        private val callback: ResultCallback<Int>
    ) : Function1<Int, Unit> {
        /**
         * Forwards each received int to the ResultCallback unchanged.
         */
        override fun invoke(value: Int) {
            callback.onResult(value)
        }
    }

    /**
     * A shared no-op action for places that need a Function0 but have nothing to run.
     */
    private object EmptyAction : Function0<Unit> {
        override fun invoke() {}
    }
}
