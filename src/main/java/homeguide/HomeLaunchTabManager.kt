/*
 * Manages two home-screen prompts for a garden game: a tooltip anchored over the selected bottom
 * tab, and a dialog that invites the user into a recommended live room. init starts both on the
 * fragment's lifecycle scope: a one-shot attempt at the room dialog after a short delay, and a
 * collector that reschedules the tooltip on every game-info emission. Tooltip requests go through
 * a debouncer, load game info if it is missing, and then show or dismiss the tooltip. The room
 * path fetches a room with growing retry delays, reports each outcome to the APM collector, and
 * when the dialog closes hands control back to the tooltip scheduler.
 */
package homeguide

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchCoroutine
import app.dialog.state.RetryTimer
import com.daltavia.core.uikit.containers.DialogDestroyListener
import app.garden.api.GardenService
import app.guide.GardenGameDataRepository
import app.http.DebounceHelper
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import apm.sdk.ApmSdk
import com.cydanix.home.MainFragment
import com.velneto.game.mining.bean.RecommendRoomInfo
import com.velneto.game.mining.dialog.GardenGameGuideJoinRoomDialog
import com.velneto.game.mining.view.guideview.MiningSwitchTabPririLixTipsView2
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

class HomeLaunchTabManager(val mainFragment: MainFragment) {

    /**
     * The tooltip currently on screen, if any; it is replaced each time a new one is built, so
     * only the latest one can be dismissed.
     */
    private var pririLixTipsView: MiningSwitchTabPririLixTipsView2? = null
    /**
     * Held weakly so this manager does not keep a destroyed dialog in memory.
     */
    private var guideDialogRef: WeakReference<GardenGameGuideJoinRoomDialog>? = null
    /**
     * Shared by every schedulePririLixClaimTips call; the debounce key is what merges bursts of
     * calls.
     */
    private val delayedState = DebounceHelper()

    /**
     * Uses the passed fragment for the dialog path, while the tooltip path uses the constructor's
     * mainFragment.
     */
    fun init(mainFragment: MainFragment) {
        mainFragment.lifecycleScope.launchCoroutine {
            // Waits one second after init before checking whether the room dialog may be shown.
            delay(1000)
            tryShowGuideInRoomDialog(mainFragment)
        }
        mainFragment.lifecycleScope.launchCoroutine {
            // Runs until the fragment's lifecycle scope is cancelled, scheduling one tooltip check
            // per emitted game info.
            GardenGameDataRepository.gameInfo.collect {
                schedulePririLixClaimTips()
            }
        }
    }

    fun dismissPririLixTips() {
        pririLixTipsView?.dismiss()
    }

    private suspend fun fetchGameInfoIfNeeded() {
        // A grade of zero or below is taken to mean game info has not loaded yet, so only then is
        // a request made; grade 3, for example, skips the request.
        if (GardenGameDataRepository.getCurrentGameInfo().grade <= 0) {
            GardenGameDataRepository.requestGameInfo()
        }
    }

    private suspend fun tryShowPririLixClaimTips() {
        Logger2.debug("TAG-h", "tryShowPririLixClaimTips: getGameInfoBean1")
        fetchGameInfoIfNeeded()
        Logger2.debug("TAG-h", "tryShowPririLixClaimTips: getGameInfoBean2")
        Logger2.debug(
            "TAG-h",
            "tryShowPririLixClaimTips: canShowPririLixClaimTips=" + canShowPririLixClaimTips()
        )
        // Shows the tooltip when the gate allows it and otherwise removes any tooltip already on
        // screen.
        if (canShowPririLixClaimTips()) {
            showPririLixTips(mainFragment)
        } else {
            dismissPririLixTips()
        }
    }

    private fun showPririLixTips(fragment: MainFragment) {
        // Leaves a visible tooltip in place instead of rebuilding it on each check.
        if (pririLixTipsView?.isShowing() == true) return

        val selectedIndex = fragment.curTabIndex
        // A negative index means no tab is selected, so there is nothing to anchor to.
        if (selectedIndex < 0) {
            return
        }
        // Removes any older tooltip before a new one is attached.
        dismissPririLixTips()
        val binding = fragment.binding ?: return
        val targetTabView = binding.bottomNavigationBar.getTabAt(selectedIndex) ?: return
        // The view is stored before show() runs, so a later dismissPririLixTips can reach it.
        val tipsView = MiningSwitchTabPririLixTipsView2(binding.rootLayout.context).also { pririLixTipsView = it }
        // The label depends on whether the garden can be upgraded; otherwise the harvest label is
        // used.
        val tipsText =
            if (GardenGameDataRepository.getCurrentGameInfo().canUpgrade()) "升级花园得红包" else "收获鲜花得红包"
        tipsView.show(
            fragment.lifecycleScope,
            binding.rootLayout,
            targetTabView,
            tipsText
        ) {

        }
    }

    private fun tryShowGuideInRoomDialog(fragment: MainFragment) {
        if (canShowGuideInRoom(fragment)) {
            fragment.lifecycleScope.launchCoroutine {
              try {
                val rawData: RecommendRoomInfo.Item? = requestRecommendLiveRoomWithRetry("guide")
                // An item with an id of zero or below is handled the same as no item.
                val roomInfo = rawData?.takeIf { it.id > 0 }

                if (roomInfo != null) {
                    // Checked again because the retries below can take tens of seconds, and
                    // conditions may change in that time.
                    if (canShowGuideInRoom(fragment)) {
                        val dialog = GardenGameGuideJoinRoomDialog.newInstance(roomInfo)
                        // Retried for up to an hour (the guide's expiry) until the dialog queue lets it show.
                        NavManager.showDialog(
                            dialog, NavManager.currentFragment?.childFragmentManager,
                            retryTimer = RetryTimer().apply { timeout = 3600000L }
                        )
                        // Once the dialog is gone, the tooltip hidden below is scheduled again.
                        dialog.setDialogDestroyListener(object : DialogDestroyListener {
                            override fun onDialogDestroy() {
                                fragment.lifecycleScope.launchCoroutine {
                                    schedulePririLixClaimTips()
                                }
                            }
                        })
                        guideDialogRef = WeakReference(dialog)
                        // Hides the tab tooltip while the room dialog is shown.
                        dismissPririLixTips()
                    }
                } else {
                    // Step 100-1 marks an empty server result; step 100-2 below marks a failed
                    // request.
                    trackGuideStep("100-1")
                    ApmSdk.collector.trackParams(
                        "/garden/game/guide", "desc" to "server返回数据为空"
                    )
                    if (AppContext.isTestMode) {
                        ToastUtils.showToast("debug:server没有返回推荐房间")
                    }
                }
              } catch (e: Exception) {

                trackGuideStep("100-2")
                // Kept in its own try so that a failure while reporting cannot escape the
                // coroutine.
                try {
                    ApmSdk.collector.trackParams(
                        "/garden/game/guide",
                        "desc" to ("server报错：errorData=${e.message},e=" + Log.getStackTraceString(e))
                    )
                } catch (_: Exception) {
                }
              }
            }
        }
    }

    /**
     * Allows up to ten attempts, with retryCount going from 0 to 9. After a failed attempt the
     * count goes up and the wait is count seconds, so the waits are 1 s, 2 s, up to 9 s, about 45
     * s in total before the last attempt. After that attempt it returns null for an empty result
     * or rethrows the exception.
     */
    private suspend fun requestRecommendLiveRoomWithRetry(type: String): RecommendRoomInfo.Item? {
        var retryCount = 0
        val maxRetries = 9


        while (retryCount <= maxRetries) {
            try {
                // 先获取游戏信息
                fetchGameInfoIfNeeded()
                val roomInfo = GardenService.createService().getRecommendRoom(type)
                // A null item or a null id counts as 0, so the call is retried.
                if ((roomInfo?.id?:0) > 0) {

                    // A success event is sent only when at least one retry came before it.
                    if (retryCount > 0) {
                        ApmSdk.collector.trackParams(
                            "/garden/game/guide",
                            "type" to "retry",
                            "desc" to "重试成功",
                            "retry_count" to retryCount.toString(),
                            "success" to "true"
                        )
                    }
                    return roomInfo
                }


                if (retryCount >= maxRetries) {
                    ApmSdk.collector.trackParams(
                        "/garden/game/guide",
                        "type" to "retry",
                        "desc" to "达到最大重试次数，放弃重试",
                        "retry_count" to retryCount.toString(),
                        "success" to "false"
                    )
                    return null
                }

                retryCount++

                ApmSdk.collector.trackParams(
                    "/garden/game/guide",
                    "type" to "retry",
                    "desc" to "数据为空，准备重试",
                    "retry_count" to retryCount.toString(),
                    "success" to "false"
                )


                kotlinx.coroutines.delay(1000L * retryCount)

            } catch (e: Exception) {


                if (retryCount >= maxRetries) {
                    ApmSdk.collector.trackParams(
                        "/garden/game/guide",
                        "type" to "retry",
                        "desc" to "达到最大重试次数，抛出异常：${e.message}",
                        "retry_count" to retryCount.toString(),
                        "success" to "false",
                        "error" to e.message.toString()
                    )
                    // On the last attempt the exception goes to the caller's catch, which records
                    // step 100-2.
                    throw e
                }

                retryCount++

                ApmSdk.collector.trackParams(
                    "/garden/game/guide",
                    "type" to "retry",
                    "desc" to "请求异常，准备重试：${e.message}",
                    "retry_count" to retryCount.toString(),
                    "success" to "false",
                    "error" to e.message.toString()
                )


                delay(1000L * retryCount)
            }
        }
        return null
    }


    /**
     * Starts work on the fragment's lifecycle scope, so a pending run is tied to that fragment.
     */
    suspend fun schedulePririLixClaimTips() {
        // Calls made in quick succession under the same key, whether from gameInfo emissions or
        // the dialog close, collapse into a single tryShowPririLixClaimTips run.
        delayedState.debounce(mainFragment.lifecycleScope, "tryShowPririLixClaimTips") {
            tryShowPririLixClaimTips()
        }
    }

    fun trackGuideStep(step: String, roomId: Int = 0) {
        val event = TrackEvent("garden_new_guide")
        event.put("step", step)
        // room_id is attached only for positive ids; the default of 0 leaves it out.
        if (roomId > 0) {
            event.put("room_id", roomId)
        }
        // If no MomentTracker is registered, the event is dropped.
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    // Always false: the weak claim tips are switched off.
    private fun canShowPririLixClaimTips(): Boolean {
        return false
    }

    // Always false: the in-room guide dialog is switched off.
    private fun canShowGuideInRoom(fragment: MainFragment): Boolean {
        return false
    }
}
