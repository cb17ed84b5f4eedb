/*
 * Runs timed room-recommendation popups and the home page's top notification banner, using
 * Runnables posted on one main-looper Handler. startPopTimers arms the full, top, find-CP and
 * encounter tasks. The full and top tasks re-post themselves on every run, with cooldowns read
 * from RoomPopSetting, while the find-CP task is re-armed only by FindCpPopupCallback. Server
 * answers reach handler objects that either post EventBus events or build a dialog, show it
 * through NavManager and keep it in currentDialog. Top notifications pass through enqueue,
 * TopNotifyQueue and dismiss so that one shows at a time, and every cancel or reschedule bumps
 * findCpGeneration so that find-CP callbacks from an older cycle do nothing.
 */
package app.encounter

import android.os.Handler
import android.os.Looper
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ChannelUtils
import app.config6.ConfigManager
import app.dialog.state.RetryTimer
import app.guide.MiningGuideManager
import app.live.cpgift.NavManager
import app.log4.Logger2
import api.MomentApi
import app.event.EmptyEventC
import app.msg.event.RecomRoomPopEvent
import app.msg.event.TopEncounterEvent
import app.net.request.CallbackBuilder
import app.net.request.request
import app.network.ApiClient
import echo.EchoApi as RecomRoomApi
import app.router.Router2
import scheduler.SchedulerSet
import session.UserSession
import app.text.isNullish
import app.config7.ServerConfig
import app.base2.EventBus
import api.ApiService
import com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean
import com.cydanix.feature.config.bean.RoomPopSetting
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.feature.echo.echo_api.ui.EchoDialogRecomLiveRoomNew
import com.cydanix.feature.echo.echo_api.ui.dialog.NewUserFirstWithDrawToZFBDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OnMicRedPacketDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OnMicRedPacketDialog2
import com.cydanix.feature.echo.echo_api.ui.dialog.StartMatchGameFullScreenDialog
import com.cydanix.feature.echo.echo_api.ui.recommend.FleetRoomRecommendDialog
import com.cydanix.feature.echo.echo_api.ui.recommend.KtvRoomRecommendDialog
import com.cydanix.feature.echo.echo_api.ui.recommend.PartyRoomRecommendDialog
import com.cydanix.feature.member.avatar.upload.UploadAvatarFragment
import com.cydanix.feature.member.tags.MaleRecomListFragment
import com.cydanix.feature.member.tags.MaleTagsFragment
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.cydanix.member.guide.ui.WidgetTeachingGuideFragment
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.pay.api.ui.pay.PayMethodFragment
import com.cydanix.pay.api.ui.rose.BuyRoseFragment
import com.daltavia.business.moment.publish.ui.publish.NewPublishFragment
import com.daltavia.business.moment.publish.ui.publish.PublicStickersEmojiFragment
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.business.moment.ui.dialog.LoginGuideStepPageFragment
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.login.register.ui.RegisterChatGuideFragment
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Call
import msgevent.TopNotifyShowEvent
import topnotify.TopNotifyBean
import toppopup.TopNotifyQueue

object RoomPopupStrategy {

    private const val TAG = "MainPopupStrategyManage"

    /**
     * Set by getPopSetting on the first read that returns a non-null value and never cleared here,
     * so later config changes are not seen while this object lives.
     */
    private var popSetting: RoomPopSetting? = null
    /**
     * The last dialog built by RecomDialogShowHandler. fullPopTask and isDialogShowing check
     * whether its dialog is showing, and dismissPopups closes it and sets it back to null.
     */
    private var currentDialog: BaseDialogFragment? = null
    /**
     * Every timer in this object is posted to and removed from this single handler, so each task
     * runs on the main looper.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * The last result stored by RalrirelFriendObserver.onNext. checkRalrirelFriend returns it
     * while the five-minute cache window is open.
     */
    private var hasRalrirelFriend = false
    /**
     * Start time of the latest ralrirel friend request, in epoch milliseconds. Its initial zero
     * puts the first check far outside the cache window, so that check always goes to the network.
     */
    private var lastRequestTime = 0L
    /**
     * Incremented whenever findCpTask is cancelled or re-armed. Each FindCpPopupCallback records
     * the value when it is built and ignores its answer if the value has changed since.
     */
    private var findCpGeneration = 0

    /**
     * Used as the init block for the top pop request made by topPopTask. It wires the success
     * handler and the failure handler.
     */
    object RecomPopRequestConfigurer : (CallbackBuilder<RecomRoomPopInfo>) -> Unit {

        override fun invoke(value: CallbackBuilder<RecomRoomPopInfo>) {
            value.setOnResponse(RecomPopSuccessHandler)
            value.setOnFailure(RecomPopFailureHandler)
        }
    }

    /**
     * Forwards the top pop result as a RecomRoomPopEvent unless the current fragment's class name
     * is in filterList. A null result is still posted.
     */
    object RecomPopSuccessHandler :
        Function2<Call<ResponseBaseBean<RecomRoomPopInfo>>, RecomRoomPopInfo?, Unit> {

        override fun invoke(
            call: Call<ResponseBaseBean<RecomRoomPopInfo>>,
            result: RecomRoomPopInfo?
        ) {
            val filterList = listOf("com.daltavia.feature.webview.ui.WebViewFragment")

            val currentFragment = NavManager.getCurrentFragment()
            val currentName = currentFragment?.javaClass?.name

            // A null currentName is not in the list, so with no current fragment the event is
            // still posted.
            if (filterList.contains(
                    currentName
                )
            ) return

            EventBus.post(RecomRoomPopEvent(result))
        }
    }

    /**
     * Only logs. The top pop cycle carries on anyway, because topPopTask re-posted itself before
     * it sent the request.
     */
    object RecomPopFailureHandler : Function2<Call<ResponseBaseBean<RecomRoomPopInfo>>, Throwable?, Unit> {

        override fun invoke(
            call: Call<ResponseBaseBean<RecomRoomPopInfo>>,
            error: Throwable?
        ) {
            Logger2.info(TAG, "onFailure:: $error")
        }
    }

    /**
     * Turns the ralrirel friend response into a Boolean for callback. The value is false on an
     * error or an unsuccessful response; otherwise it tells whether any item has intimacy_relation
     * equal to 1.
     */
    class RalrirelFriendObserver(private val callback: (Boolean) -> kotlin.Unit) :
        Observer<ResponseBaseBean<RalrirelFriendExpendBean>> {

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(error: Throwable) {
            callback(false)
        }

        override fun onComplete() {
        }

        override fun onNext(result: ResponseBaseBean<RalrirelFriendExpendBean>) {
            if (!result.isSuccess) {
                callback(false)
                return
            }

            // firstOrNull yields null when data is null, items is null or the list is empty, so
            // each of these counts as having no friend.
            val hasRalrirelFriend =
                result.data?.items?.firstOrNull { it.intimacy_relation == 1 }

            callback(hasRalrirelFriend != null)

            // The stored flag changes only on this success path. onError and unsuccessful
            // responses leave the previous value in place for the cache in checkRalrirelFriend.
            RoomPopupStrategy.hasRalrirelFriend = hasRalrirelFriend != null
        }
    }

    /**
     * Continues the find-CP cycle after a friend check. When no ralrirel friend exists and the web
     * view is not on top, it posts the owner task again and posts EmptyEventC.
     */
    class FindCpPopupCallback(private val owner: FindCpPopupTask) : (Boolean) -> kotlin.Unit {

        /**
         * Captured when FindCpPopupTask.run builds this callback. For example, if it is built
         * while findCpGeneration is 3 and dismissPopups raises the value to 4, the late answer
         * returns at the first check.
         */
        private val generation = findCpGeneration

        override fun invoke(hasRalrirelFriend: Boolean) {
            if (generation != findCpGeneration) return
            if (hasRalrirelFriend) return

            val filterList = listOf("com.daltavia.feature.webview.ui.WebViewFragment")

            val currentFragment = NavManager.getCurrentFragment()
            val currentName = currentFragment?.javaClass?.name

            if (filterList.contains(
                    currentName
                )
            ) return

            // FindCpPopupTask never re-posts itself; the chain continues only from here. A user
            // with a ralrirel friend, or one sitting on the web view, stops the cycle until
            // scheduleTopPop or startPopTimers posts findCpTask again.
            mainHandler.postDelayed(owner, (getPopSetting()?.find_cp_cd_time ?: 120) * 1000L)
            EventBus.post(EmptyEventC())
        }
    }

    /**
     * Teen-mode and logged-out users return before the friend check. Nothing re-arms the task
     * then, so the find-CP cycle stops until it is scheduled again.
     */
    class FindCpPopupTask : Runnable {

        override fun run() {
            if (UserSession.getInstance().getMember().is_young == true) return
            if (!UserSession.isLogin()) return

            checkRalrirelFriend(FindCpPopupCallback(this))
        }
    }

    /**
     * Installed as the onError handler for the recommend dialog request. It ignores the ApiResult,
     * so a server error shows nothing and leaves the full pop cycle running.
     */
    object RecomDialogEmptyCallback :
        Function2<Call<ResponseBaseBean<RecomRoomDialogInfo>>, ApiResult?, kotlin.Unit> {

        override fun invoke(call: Call<ResponseBaseBean<RecomRoomDialogInfo>>, apiResult: ApiResult?) {
        }
    }

    /**
     * Shows a recommend dialog from the server answer and then stops the full pop cycle through
     * cancelFullPop.
     */
    object RecomDialogShowHandler : Function2<Call<ResponseBaseBean<RecomRoomDialogInfo>>, RecomRoomDialogInfo?, kotlin.Unit> {

        override fun invoke(
            call: Call<ResponseBaseBean<RecomRoomDialogInfo>>,
            result: RecomRoomDialogInfo?
        ) {

            // A missing room_id or a logged-out session returns before cancelFullPop, so the full
            // pop timer keeps cycling.
            if (result?.room_id == null || !UserSession.isLogin()) return

            val member = UserSession.getInstance().getMember()

            // A non-male member with a family gets OnMicRedPacketDialog2, but only when the app's
            // package name differs from the server-configured name. Every other member takes the
            // branch that builds the dialog through createRecomDialog.
            if (!member.isMale && member.family != null) {
                val context = AppContext.getApplicationContext()
                val packageName = context.getPackageName()
                val name = ServerConfig.getPackageNames().getCredentials()

                if (!packageName.equals(name)) {
                    currentDialog = OnMicRedPacketDialog2.Companion.newInstance(result)

                    val navManager = NavManager

                    currentDialog?.let {
                        navManager.showDialogWithDefaults(
                            it,
                            timer = RetryTimer()
                        )
                    }
                }
            } else {
                // The room dialog is skipped when either listed fragment is on top. cancelFullPop
                // below still runs in that case.
                val filterList = listOf(
                    "com.daltavia.business.moment.welvelor.LorvoTraFragment",
                    "com.daltavia.feature.webview.ui.WebViewFragment"
                )

                val navManager = NavManager
                val currentFragment = navManager.getCurrentFragment()
                val currentName = currentFragment?.javaClass?.name

                if (!filterList.contains(
                        currentName
                    )
                ) {
                    currentDialog = createRecomDialog(result)

                    currentDialog?.let { baseDialogFragment ->
                        navManager.showDialogWithDefaults(
                            baseDialogFragment,
                            timer = RetryTimer().apply {
                                // RetryTimer gets a count of 100. Its status is 3 only when
                                // feature_dialog_cover_switch is true and 0 otherwise, including
                                // when there is no setting.
                                count = 100
                                status = if (getPopSetting()?.feature_dialog_cover_switch == true) 3 else 0
                            }
                        )
                    }
                }
            }


            // Reached whether or not a dialog was shown, as long as room_id is present and the
            // user is logged in. The full pop cycle then stays stopped until scheduleFullPop,
            // onRoomClosed or startPopTimers posts fullPopTask again.
            cancelFullPop()
        }
    }

    object RecomDialogFailureHandler :
        Function2<Call<ResponseBaseBean<RecomRoomDialogInfo>>, Throwable, kotlin.Unit> {

        override fun invoke(
            call: Call<ResponseBaseBean<RecomRoomDialogInfo>>,
            error: Throwable
        ) {
            Logger2.info(TAG, "checkShowRecomLiveDialog :: onFailure $error")
        }
    }

    object RecomDialogRequestConfigurer : (CallbackBuilder<RecomRoomDialogInfo>) -> Unit {

        override fun invoke(request: CallbackBuilder<RecomRoomDialogInfo>) {
            request.setOnResponse(RecomDialogShowHandler)
            request.setOnError(RecomDialogEmptyCallback)
            request.setOnFailure(RecomDialogFailureHandler)
        }
    }

    /**
     * Each run re-posts itself first, so every early return below only skips this round. It asks
     * for a recommend dialog only when no own dialog, red-packet or withdraw dialog, guide,
     * publish or pay screen is in the way. Without a setting the period is 60 seconds.
     */
    private val fullPopTask = object : Runnable {

        override fun run() {
            mainHandler.postDelayed(
                this,
                (getPopSetting()?.full_pop_cd_time ?: 60) * 1000L
            )

            if (UserSession.getInstance().getMember().is_young == true) return
            if (!UserSession.isLogin()) return
            // A dialog that was dismissed no longer blocks: once its dialog is null or not
            // showing, the round goes ahead.
            if (currentDialog != null && currentDialog!!.dialog != null && currentDialog!!.dialog!!.isShowing) return

            // Skip while the user is inside a live room
            if (Router2.navigateUrl("/in/live_room") as? Boolean == true) return

            val navManager = NavManager
            val hasRedPacketDialog = navManager.hasFragmentOfType(
                null,
                OnMicRedPacketDialog::class.java
            )

            if (hasRedPacketDialog) return

            val hasFirstWithDrawToZFBDialog = navManager.hasFragmentOfType(
                null,
                NewUserFirstWithDrawToZFBDialog::class.java
            )

            if (hasFirstWithDrawToZFBDialog) return

            val currentFragment = navManager.getCurrentFragment()
            val fragmentName = currentFragment?.javaClass?.name

            if (FindCpMatchingFragment::class.qualifiedName == fragmentName) return

            // These guide and onboarding screens block the request. The publish and pay lists
            // below are checked against a fresh getCurrentFragment call rather than fragmentName.
            val findNames = listOf(
                UploadAvatarFragment::class.qualifiedName ?: "",
                WidgetTeachingGuideFragment::class.qualifiedName ?: "",
                MaleTagsFragment::class.qualifiedName ?: "",
                MaleRecomListFragment::class.qualifiedName ?: "",
                LoginGuideStepPageFragment::class.qualifiedName ?: "",
                RegisterChatGuideFragment::class.qualifiedName ?: "",
                StartMatchGameFullScreenDialog::class.qualifiedName ?: ""
            )

            if (!isNullish(fragmentName) && findNames.contains(fragmentName)) return

            val publishDialogNames = listOf(
                "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
                PublicStickersEmojiFragment::class.qualifiedName,
                NewPublishFragment::class.qualifiedName,
                PublishMomentFragment::class.qualifiedName
            )

            if (publishDialogNames.contains(navManager.getCurrentFragment()?.javaClass?.name)) return

            val payNames = listOf(
                BuyRoseFragment::class.qualifiedName,
                PayMethodFragment::class.qualifiedName
            )

            if (payNames.contains(navManager.getCurrentFragment()?.javaClass?.name)) return

            if (MiningGuideManager.isSuppressed()) return

            // The answer goes through RecomDialogRequestConfigurer. A response with a room_id for
            // a logged-in user calls cancelFullPop, which removes the next round this run already
            // posted.
            val call = ApiClient.getDefaultService(RecomRoomApi::class.java).getRecomRoomDialog()

            call.request(init = RoomPopupStrategy.RecomDialogRequestConfigurer)
        }
    }

    /**
     * Polls the top pop endpoint every top_pop_cd_time seconds, 30 by default. Unlike fullPopTask
     * it runs no screen checks; the web view filter is applied later in RecomPopSuccessHandler.
     */
    private val topPopTask = object : Runnable {

        override fun run() {
            mainHandler.postDelayed(this, (getPopSetting()?.top_pop_cd_time ?: 30) * 1000L)

            if (UserSession.getInstance().getMember().is_young == true) return
            if (!UserSession.isLogin()) return

            val call = ApiClient.getDefaultService(ApiService::class.java).getRecommendRoomPop()

            call.request(init = RoomPopupStrategy.RecomPopRequestConfigurer)
        }
    }

    /**
     * Runs once per post and never re-posts itself. It is armed by startPopTimers and
     * scheduleEncounterPop, and it stops quietly for teen-mode or logged-out users.
     */
    private val encounterTask = object : Runnable {

        override fun run() {
            if (UserSession.getInstance().getMember().is_young == true) return
            if (!UserSession.isLogin()) return

            EventBus.post(TopEncounterEvent(null))
        }
    }

    /**
     * One shared instance, because FindCpPopupCallback re-posts this same owner. That is what lets
     * removeCallbacks(findCpTask) also cancel runs the callback has queued.
     */
    private val findCpTask = RoomPopupStrategy.FindCpPopupTask()

    // region top notifications (the banner area of the home page; see toppopup.TopNotifyQueue)

    /** Whether the follow-up encounter timer was started (once per process, after the first encounter closes). */
    private var secondEncounterStarted = false

    fun log(msg: String) {
        Logger2.info(TAG, msg)
    }

    /**
     * Whether a top notification may show over the current screen: logged in, not in teen mode, not
     * in a live room, and not on the find-CP matching, publish or payment screens.
     */
    private fun canShowTopNotify(): Boolean {
        if (!UserSession.isLogin()) return false
        if (UserSession.getInstance().getMember().is_young == true) return false
        // topName is null when there is no current fragment. Null is not in the blocked list, so a
        // missing fragment alone does not block.
        val topName = NavManager.getCurrentFragment()?.javaClass?.name
        if (topName == FindCpMatchingFragment::class.qualifiedName) return false
        if ((Router2.navigateUrl("/in/live_room") as? Boolean) == true) return false
        val blocked = listOf(
            "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
            PublicStickersEmojiFragment::class.qualifiedName,
            NewPublishFragment::class.qualifiedName,
            PublishMomentFragment::class.qualifiedName,
            BuyRoseFragment::class.qualifiedName,
            PayMethodFragment::class.qualifiedName
        )
        return !blocked.contains(topName)
    }

    /**
     * A top notification wants the banner area. Shown at once (posted as TopNotifyShowEvent, which
     * the home page turns into its banner dialog) when the screen allows it and none is showing;
     * otherwise an encounter is kept for later and the others are dropped. An encounter without
     * its popup data fetches it first.
     */
    fun enqueue(bean: TopNotifyBean) {
        // On a blocked screen the bean is kept in TopNotifyQueue; onRoomClosed and dismiss later
        // poll it back through enqueue.
        if (!canShowTopNotify()) {
            log("enqueue, screen blocks top notify, type=${bean.type}")
            TopNotifyQueue.keep(bean)
            return
        }
        // A type 2 bean without encounterData goes to requestEncounter, which calls enqueue again
        // once the data is filled in. The screen checks therefore run a second time after the
        // fetch.
        if (bean.type == 2 && bean.encounterData == null) {
            requestEncounter(bean)
            return
        }
        // offer returns false while another top notification is showing; TopNotifyQueue itself
        // then decides whether to keep or drop the bean.
        if (!TopNotifyQueue.offer(bean)) {
            log("enqueue, a top notify is showing, type=${bean.type} kept or ignored")
            return
        }
        log("realShow , type=${bean.type}, id=${bean.uniqueId}")
        EventBus.post(TopNotifyShowEvent(bean))
    }

    private fun requestEncounter(bean: TopNotifyBean) {
        // As EncounterNotifyManager: the target package fetches no encounter popup.
        if (AppContext.isTargetPackage()) return
        ApiClient.instance.getDefaultService(ApiService::class.java).getTopEncounterPopup()
            .request {
                setOnResponse { _, response ->
                    if (response == null || response.id.isNullish()) {
                        log("requestEncounter result, empty")
                    } else {
                        bean.encounterData = response
                        enqueue(bean)
                    }
                }
                setOnFailure { _, e -> log("requestEncounter failed $e") }
            }
    }

    /** The top notification [uniqueId] was closed: the next one (a kept encounter) may show. */
    fun dismiss(uniqueId: String) {
        // When onDismissed returns null for this uniqueId, the method returns here and nothing is
        // polled.
        val shown = TopNotifyQueue.onDismissed(uniqueId) ?: run {
            log("dismiss, $uniqueId is not the current top notify")
            return
        }
        // Only the first dismissed encounter arms scheduleEncounterPop. The flag is never reset,
        // not even by release, so later encounter timers depend on startPopTimers.
        if (shown.type == 2 && !secondEncounterStarted) {
            scheduleEncounterPop()
            secondEncounterStarted = true
        }
        // Each dismissal releases at most one pending bean, and that bean goes through every check
        // in enqueue.
        TopNotifyQueue.pollPending()?.let { enqueue(it) }
    }

    /** A live room or the find-CP page closed: the room popups go on and a kept encounter shows. */
    fun onRoomClosed() {
        scheduleTopPop()
        scheduleFullPop()
        TopNotifyQueue.pollPending()?.let { enqueue(it) }
    }

    /** The home page is gone: all timers stop and the top notifications are forgotten. */
    fun release() {
        // dismissPopups stops the top, full and find-CP tasks and closes currentDialog. The
        // encounter task has to be removed separately here, and secondEncounterStarted keeps its
        // value.
        dismissPopups()
        mainHandler.removeCallbacks(encounterTask)
        TopNotifyQueue.clear()
    }

    // endregion


    fun cancelFullPop() {
        mainHandler.removeCallbacks(fullPopTask)
    }

    // The ralrirel friend result is cached for five minutes
    private fun checkRalrirelFriend(callback: (Boolean) -> kotlin.Unit) {
        // The cache window is 300 000 ms. For example, with a request at t=0, a check at 200 000
        // ms answers at once from the stored flag, while a check at 300 000 ms or later sends a
        // new request.
        if (System.currentTimeMillis() - lastRequestTime < 5 * 60 * 1_000) {
            callback(hasRalrirelFriend)
            return
        }

        // Stamped before the request goes out, so checks in the next five minutes reuse the stored
        // flag even while this request is pending or if it fails.
        lastRequestTime = System.currentTimeMillis()

        ApiClient
            .getDefaultService(MomentApi::class.java).getRalrirelFriendExpend(UserSession.getUserId())
            .compose(SchedulerSet.ioMain())
            .subscribe(
                RalrirelFriendObserver(callback)
            )
    }

    /**
     * Re-arms the popup timers from scratch, removing pending runs before posting so no task is
     * queued twice. The first-run defaults are 10 s for full, 30 s for top, 120 s for find-CP and
     * 5 s for encounter.
     */
    fun startPopTimers() {
        val setting = getPopSetting()

        if (canShowPop()) {
            mainHandler.removeCallbacks(topPopTask)
            mainHandler.removeCallbacks(fullPopTask)
            mainHandler.removeCallbacks(findCpTask)
            // Bumped so that a friend check still in flight cannot post findCpTask next to the
            // post below.
            findCpGeneration++

            mainHandler.postDelayed(
                fullPopTask,
                (setting?.full_pop_first_time ?: 10) * 1000L
            )
            mainHandler.postDelayed(
                topPopTask,
                (setting?.top_pop_first_time ?: 30) * 1000L
            )
            mainHandler.postDelayed(
                findCpTask,
                (setting?.find_cp_cd_time ?: 120) * 1000L
            )
        }

        // The encounter timer depends only on isHuaweiAllowed and not on canShowPop, so it can run
        // while the room popups are switched off.
        if (isHuaweiAllowed()) {
            mainHandler.removeCallbacks(encounterTask)
            mainHandler.postDelayed(
                encounterTask,
                (setting?.top_pop_encounter_first_time ?: 5) * 1000L
            )
        }
    }

    /**
     * Restarts the top and find-CP timers at their cooldowns rather than their first-run delays.
     * The full pop timer is left as it is.
     */
    fun scheduleTopPop() {
        if (canShowPop()) {
            mainHandler.removeCallbacks(topPopTask)
            mainHandler.removeCallbacks(findCpTask)
            findCpGeneration++

            mainHandler.postDelayed(
                topPopTask,
                (getPopSetting()?.top_pop_cd_time ?: 30) * 1000L
            )
            mainHandler.postDelayed(
                findCpTask,
                (getPopSetting()?.find_cp_cd_time ?: 120) * 1000L
            )
        }
    }

    fun scheduleFullPop() {
        if (canShowPop()) {
            mainHandler.removeCallbacks(fullPopTask)
            mainHandler.postDelayed(
                fullPopTask,
                (getPopSetting()?.full_pop_cd_time ?: 60) * 1000L
            )
        }
    }

    /**
     * The delay is the second time minus the first. With the defaults, 180 - 5 = 175, so
     * encounterTask runs 175 000 ms after this call.
     */
    fun scheduleEncounterPop() {
        if (isHuaweiAllowed()) {
            mainHandler.removeCallbacks(encounterTask)

            val delayFirst = getPopSetting()?.top_pop_encounter_first_time ?: 5
            val delaySecond = getPopSetting()?.top_pop_encounter_secound_time ?: 180
            val cdTime = (delaySecond - delayFirst).toLong() * 1_000

            mainHandler.postDelayed(encounterTask, cdTime)
        }
    }

    /**
     * Removes the three room timers and closes currentDialog only when it is added and its dialog
     * is showing. currentDialog is set to null in every case.
     */
    fun dismissPopups() {
        mainHandler.removeCallbacks(topPopTask)
        mainHandler.removeCallbacks(fullPopTask)
        mainHandler.removeCallbacks(findCpTask)
        findCpGeneration++

        if (currentDialog != null && currentDialog!!.isAdded && currentDialog!!.dialog != null && (currentDialog!!.dialog!!.isShowing)) {
            currentDialog!!.dismissAllowingStateLoss()
        }

        currentDialog = null
    }

    /**
     * Stops the top and find-CP timers like dismissPopups does, but leaves the full pop timer and
     * currentDialog untouched.
     */
    fun cancelTopAndCpPops() {
        mainHandler.removeCallbacks(topPopTask)
        mainHandler.removeCallbacks(findCpTask)
        findCpGeneration++
    }

    fun isDialogShowing(): Boolean = currentDialog != null && currentDialog!!.dialog != null && currentDialog!!.dialog!!.isShowing

    /**
     * Returns false only when ChannelUtils.isHuawei() is true and huawei_switch is not true. A
     * null setting counts as not true.
     */
    fun isHuaweiAllowed(): Boolean {
        if (ChannelUtils.isHuawei()) {
            if (getPopSetting()?.huawei_switch != true) {
                return false
            }
        }

        return true
    }

    /**
     * Gates the room popups on member role and setting switches. A male with a non-zero
     * anchor_role passes only when is_male_boradcaster_normal_logical is true, and a female with a
     * non-zero anchor_role never passes. feature_switch must be true in every case, so a null
     * setting always returns false.
     */
    fun canShowPop(): Boolean {
        val member = UserSession.getInstance().getMember()

        if (member.isMale) {
            if (getPopSetting()?.is_male_boradcaster_normal_logical != true) {
                if (member.anchor_role != 0) return false
            }
        }

        if (member.isFemale) {
            if (member.anchor_role != 0) return false
        }

        if (getPopSetting()?.feature_switch != true) return false
        if (ChannelUtils.isHuawei()) {
            if (getPopSetting()?.huawei_switch != true) return false
        }

        return true
    }

    // Picks the recommend dialog by the room type the server asks for
    fun createRecomDialog(result: RecomRoomDialogInfo?): BaseDialogFragment? = if (result == null) {
        null
    } else {
        // Only the target package looks at pop_target: the values 1, 2 and 4 each pick their own
        // dialog, and any other value falls back to PartyRoomRecommendDialog. Every other package
        // always gets EchoDialogRecomLiveRoomNew.
        if (AppContext.isTargetPackage()) {
            when (result.pop_target) {
                1 -> EchoDialogRecomLiveRoomNew.Companion.newInstance(result)
                2 -> FleetRoomRecommendDialog.Companion.newInstance(result)
                4 -> KtvRoomRecommendDialog.Companion.newInstance(result)
                else -> PartyRoomRecommendDialog.Companion.newInstance(result)
            }
        } else {
            EchoDialogRecomLiveRoomNew.Companion.newInstance(result)
        }
    }

    /**
     * While the active config has no recommend_room_pop_setting, every call reads it again. The
     * method logs on every call, including the many calls that only compute task delays.
     */
    fun getPopSetting(): RoomPopSetting? {
        if (popSetting == null) {
            popSetting = ConfigManager.getActiveConfigPref().get()?.recommend_room_pop_setting
        }

        Logger2.info(TAG, "getRecommendRoomPopSetting :: $popSetting")

        return popSetting
    }
}
