/*
 * Keeps one top notification slot and decides whether an incoming NotifyBean is shown, dropped or
 * held for later. requestShowDialog checks whether the current notify is still showing (state 1).
 * If it is, it drops types 0 and 1 and parks a type-2 bean in pendingEncounter. Otherwise
 * showNotify applies the login and page gates, marks the bean as showing, posts a BeanEvent and
 * stores it as currentNotify. A type-2 bean with no encounter data is not shown; it triggers a
 * network request that posts a TopEncounterEvent instead. onNotifyDismissed and onDialogClosed
 * free the slot and replay the parked encounter through requestShowDialog.
 */
package app.encounter

import api.ApiService
import app.base2.EventBus
import app.live.cpgift.NavManager
import app.msg.event.BeanEvent
import app.msg.event.TopEncounterEvent
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.cydanix.pay.api.ui.pay.PayMethodFragment
import com.cydanix.pay.api.ui.rose.BuyRoseFragment
import com.daltavia.business.moment.publish.ui.publish.NewPublishFragment
import com.daltavia.business.moment.publish.ui.publish.PublicStickersEmojiFragment
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import notification.NotifyBean
import app.coroutine2.Globals.AppContext
import session.UserSession

object EncounterNotifyManager {

    //当前是否已经展示了，心动信号
    private var secondEncounterStarted: Boolean = false

    //当前正在展示的通知
    private var currentNotify: NotifyBean? = null
    //等待展示的心动showDialog
    private var pendingEncounter: NotifyBean? = null

    /**
     * Every log call in this object ends here and the body does nothing, so the messages built at
     * the call sites have no visible effect.
     */
    fun log(msg: String) {
        // Log output is disabled
    }

    /**
     * 判断当前是否处于静默状态、不展示弹窗的状态;
     * 未登录时不展示；
     * 进入以下界面需要屏蔽掉所有弹窗；
     *      1.煮CP匹配中页
     *      2.语音直播间
     *      3.发布入口页、扩圈表情页、发布动态页
     *      4.购买玫瑰界面、选择支付方式界面
     */
    private fun canShowTopNotify(bean: NotifyBean): Boolean {
        // Logged-out users get no notify at all, and a blocked type-2 bean is still parked by
        // showNotify for a later replay.
        if (!UserSession.isLogin()) {
            return false
        }

        val topFragment = NavManager.getCurrentFragment()

        // The check compares exact class names, so a subclass of a blocked fragment does not block
        // the notify.
        if (topFragment?.javaClass?.name == FindCpMatchingFragment::class.qualifiedName) {
            return false
        }
        // Only a literal Boolean true from the router counts as being in the live room; null or
        // any other result lets the notify through.
        if ((Router2.navigateUrl("/in/live_room") as? Boolean) == true) {
            return false
        }
        if (listOf<String?>(
                "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
                PublicStickersEmojiFragment::class.qualifiedName,
                NewPublishFragment::class.qualifiedName,
                PublishMomentFragment::class.qualifiedName
            ).contains(NavManager.getCurrentFragment()?.javaClass?.name)
        ) {
            return false
        }
        if (listOf<String?>(
                BuyRoseFragment::class.qualifiedName,
                PayMethodFragment::class.qualifiedName
            ).contains(NavManager.getCurrentFragment()?.javaClass?.name)
        ) {
            return false
        }
        return true
    }

    private fun showPendingEncounter() {
        pendingEncounter?.let {
            log("start show pendingEncounterNotify")
            // Cleared before the request, so the request may store the encounter as pending again.
            pendingEncounter = null
            requestShowDialog(it)
        }
    }

    fun onNotifyDismissed(id: String) {
        // Only dismissing the notify currently held frees the slot; a stale or mismatched id is
        // logged and otherwise ignored.
        if (currentNotify?.notifyId == id) {
            // Nothing in this object resets the flag, so only the first dismissed type-2 notify
            // schedules the room encounter pop.
            if (currentNotify?.type == 2 && !secondEncounterStarted) {
                log("start second encounter task")
                RoomPopupStrategy.scheduleEncounterPop()
                secondEncounterStarted = true
            }
            log("onNotifyDismiss:$id")
            // State 2 is written on the bean object itself, which BeanEvent subscribers also
            // received, before the slot is cleared.
            currentNotify?.state = 2
            currentNotify = null
            showPendingEncounter()
        } else {
            log("current show id != dismiss id, dismiss id:$id, current id: ${currentNotify?.notifyId ?: -1}")
        }
    }

    private fun requestEncounter(notify: NotifyBean) {
        // In the target package no request is made, and the type-2 notify is neither shown nor
        // parked.
        if (AppContext.isTargetPackage()) {
            return
        }
        ApiClient.instance.getDefaultService(ApiService::class.java).getTopEncounterPopup()
            .request {
                setOnResponse { _, response ->
                    if (response == null || response.id.isNullish()) {
                        log("requestEncounter result, empty")
                    } else {
                        // The original notifyId travels with the response, so receivers can tie
                        // the fetched encounter back to the requesting notify.
                        EventBus.post(TopEncounterEvent(response, notify.notifyId))
                    }
                }
                setOnFailure { _, e ->
                    log("requestEncounter failed $e")
                }
            }
    }

    /**
     * 是否可以展示弹窗&通知
     * 先判断状态，心动通知不可以展示时暂存待展示
     */
    fun requestShowDialog(bean: NotifyBean) {
        log("request show dialog,  --  $bean")
        // type 2 is the encounter notify; state 1 means showing
        when (bean.type) {
            // Types 1 and 0 are dropped outright while another notify shows; they are never
            // queued.
            1 -> {
                if (currentNotify?.state == 1) {
                    log("has showing dialog,ignore -- $currentNotify")
                    return
                }
            }

            0 -> {
                if (currentNotify?.state == 1) {
                    log("has showing dialog,ignore --  $currentNotify")
                    return
                }
            }

            2 -> {
                // Only one encounter is held, so a newer type-2 bean replaces any earlier pending
                // one.
                if (currentNotify?.state == 1) {
                    log("has showing dialog, save encounter -- $currentNotify")
                    pendingEncounter = bean
                    return
                }
            }
        }
        // Reached when nothing is showing or the type is outside 0–2; unknown types skip every
        // busy check.
        showNotify(bean)
    }

    /**
     * 真正展示弹窗
     */
    private fun showNotify(notify: NotifyBean) {
        if (canShowTopNotify(notify)) {
            if (notify.type == 2) {
                // Without encounter data the bean is fetched instead of shown; currentNotify and
                // state stay unchanged.
                if (notify.encounter == null) {
                    log("start request encounter, $notify")
                    requestEncounter(notify)
                } else {
                    notify.state = 1
                    notify.showTime = System.currentTimeMillis()
                    EventBus.post(BeanEvent(notify))
                    currentNotify = notify
                    log("realShow , encounter notify $notify")
                }
            } else {
                notify.state = 1
                notify.showTime = System.currentTimeMillis()
                EventBus.post(BeanEvent(notify))
                currentNotify = notify
                log("realShow , $notify")
            }
        } else {
            // When the gates block, only type-2 beans are kept for replay; other types are
            // discarded.
            if (notify.type == 2) {
                log("can not show notify, save encounter -- $currentNotify")
                pendingEncounter = notify
            }
            log("realShow , canShowTopNotify == false，ignore")
        }
    }

    /**
     * Unlike onNotifyDismissed, this leaves the bean's state alone and does not replay the pending
     * encounter.
     */
    fun clearCurrentNotify() {
        currentNotify = null
    }

    fun onDialogClosed() {
        // If currentNotify is still in state 1, the replayed encounter is simply parked again by
        // requestShowDialog.
        showPendingEncounter()
    }


}
