/*
 * Runs a repeating 5-second timer on the main thread that tracks how long the current member uses
 * the app and opens teen-setting screens when limits are reached. On each tick it first checks the
 * local clock time for curfew hours. During those hours, a member whose is_young is true is sent
 * to the curfew screen, unless that screen was already shown, the app is locked or syncing, or the
 * context is not initialized. Outside those hours, use time grows by 5 seconds and the
 * forty-minute screen opens at 2400. The use-time counter and the shown flag live in
 * KvStoreManager's not-clear store under keys that end with the member id, while the lock and sync
 * flags are in-memory fields that callers set.
 */
package app.event

import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.router.Router2
import session.UserSession
import app.storage4.KvStoreManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object WelvoMexManager {

    /**
     *  强制锁定
     */
    private var forceLock: Boolean = false
    /**
     * Subscription of the running interval; a null or disposed value means no timer is active,
     * which is what startTimer checks before it starts another.
     */
    private var disposable: Disposable? = null
    /**
     * Set from outside through setSyncing; while it is true, ticks neither count use time nor open
     * screens.
     */
    private var syncing: Boolean = false

    /**
     * Stops the timer, then clears the curfew flag and use-time counter of the member the session
     * holds at call time, so it must run before the session switches member if the old member's
     * keys are to be cleared.
     */
    fun resetState() {
        disposeTimer()
        setCurfewShown(false)
        resetUseTime()
    }

    /**
     * Does nothing while a live timer exists. The first tick arrives 5 seconds after subscribing,
     * and the Disposable is kept through the listener's onSubscribe rather than through the return
     * value of subscribe.
     */
    fun startTimer() {
        if (disposable != null && disposable?.isDisposed == false) {
            return
        }
        Observable.interval(
            5L,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(WelvoMexListener())
    }

    /**
     * Routes each interval emission to the tick logic on the main thread; errors and completion
     * are ignored.
     */
    class WelvoMexListener : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            setDisposable(d)
        }

        override fun onNext(value: Any) {
            // interval emits Long tick counts, so the cast holds; onTick does not use the count
            // itself.
            onTick(value as Long)
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}

        /**
         * 判定是否已经显示过 宵禁
         * 是否已经 超过 40 分钟
         */
        private fun onTick(value: Long) {
            // Curfew hours take priority. Outside them the shown flag is cleared on every tick, so
            // the curfew screen can open again on the next curfew night.
            if (isCurfewHours()) {
                //宵禁时间
                checkCurfew()
            } else {
                //非宵禁时间
                checkUseLimit()
                //发送事件
                registerEvents()
                //重置弹框标识
                clearCurfewShown()
            }
        }

        /**
         * 检查宵禁
         */
        private fun checkCurfew() {
            // For a member whose is_young is not true, resetState disposes the whole timer, so no
            // further ticks run until startTimer is called again.
            if (!isMemberYoung()) {
                resetState()
                return
            }
            // Within this object the shown flag is only ever written as false, so the curfew
            // screen reopens on every tick until a caller uses setCurfewShown(true). Once that
            // flag is set, checkUseLimit still counts use time, because it returns early only on
            // lock, sync or not initialized.
            if (isCurfewLimitShown() || isForceLock() || isSyncing() || isNotLoggedIn()) {
                checkUseLimit()
                return
            }
            //打开界面
            navigateCurfew()
        }

        /**
         * 检查使用时长
         */
        private fun checkUseLimit() {
            // This path has no age check, so outside curfew hours use time accumulates for any
            // member while the context is initialized and the app is neither locked nor syncing.
            // Once the counter reaches 2400 it is not reset here, so the forty-minute screen opens
            // again on every later tick until resetUseTime is called.
            if (isForceLock() || isSyncing() || isNotLoggedIn()) {
                return
            }

            //累加时间
            accumulateUseTime()
            //判断时间是否已超过40分钟
            if (isOverUseLimit()) {
                //打开界面
                navigateTeenSetting()
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    //逻辑判断 START
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 保存计时器
     */
    private fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    /**
     * 销毁
     */
    private fun disposeTimer() {
        // Disposes only a live subscription, then nulls the field in every case so that startTimer
        // can start a new timer.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
    }

    /**
     * 是不是未成年
     */
    private fun isMemberYoung(): Boolean {
        // Only an explicit true counts; false or null is treated as not young.
        return UserSession.getInstance().getMember().is_young == true
    }

    /**
     * 是否显示过宵禁
     */
    private fun isCurfewLimitShown(): Boolean {
        val memberId = UserSession.getInstance().getMember().id
        // A missing key defaults to false, meaning not yet shown.
        return KvStoreManager.getNotClearStore().getBoolean(
            "teen_curfew_limit_show$memberId",
            false
        )
    }

    /**
     * 判断是否未登录
     */
    private fun isNotLoggedIn(): Boolean {
        // Login is judged solely by whether AppContext.instance reports that it is initialized.
        return !AppContext.instance.isInitialized()
    }

    /**
     * 累计时间 5s
     */
    private fun accumulateUseTime() {
        // Adds one tick's worth, matching the 5-second interval in startTimer, so 480 ticks reach
        // the 2400 limit.
        setUseTime(getAppUseTime().plus(5))
    }

    /**
     * app 使用时间是否达到 40 分钟
     */
    private fun isOverUseLimit(): Boolean {
        // 2400 seconds is 40 minutes, and the comparison is inclusive, so the screen opens on the
        // tick when the total first equals 2400.
        return getAppUseTime() >= 2400
    }

    /**
     * 获取app使用时间
     */
    private fun getAppUseTime(): Long {
        val memberId = UserSession.getInstance().getMember().id
        // An absent key gives 0, so a member with no stored time starts from zero.
        return KvStoreManager.getNotClearStore().getLong("app_use_time$memberId", 0L)
    }

    /**
     * 重置使用时间
     */
    fun resetUseTime() {
        val memberId = UserSession.getInstance().getMember().id
        KvStoreManager.getNotClearStore().putLong("app_use_time$memberId", 0L)
    }

    /**
     * 保存使用时间
     */
    private fun setUseTime(useTime: Long) {
        val memberId = UserSession.getInstance().getMember().id
        KvStoreManager.getNotClearStore()
            .putLong("app_use_time$memberId", useTime)
    }

    /**
     * 现在是否到宵禁时间
     *   22:00 - 24:00
     *   0:00 - 6:00
     */
    private fun isCurfewHours(): Boolean {
        // Formatting and then reparsing reduces the time to hour and minute on the epoch day, so
        // only the clock time in the default time zone is compared.
        val date = Date()
        val dateFormat = SimpleDateFormat("HH:mm")
        val dateString = dateFormat.format(date)
        val currentDate = dateFormat.parse(dateString)

        val startLimit = dateFormat.parse("00:00")
        val endLimit = dateFormat.parse("6:00")

        val startTime = dateFormat.parse("22:00")
        // SimpleDateFormat is lenient by default, so 24:00 parses to 00:00 of the following day,
        // which makes the evening window end at midnight.
        val endTime = dateFormat.parse("24:00")

        val currentDateCal = Calendar.getInstance()
        currentDateCal.time = currentDate

        val startLimitCal = Calendar.getInstance()
        startLimitCal.time = startLimit
        val endLimitCal = Calendar.getInstance()
        endLimitCal.time = endLimit

        val startTimeCal = Calendar.getInstance()
        startTimeCal.time = startTime
        val endTimeCal = Calendar.getInstance()
        endTimeCal.time = endTime

        // Both windows use strict after and before, so exactly 00:00, 06:00 and 22:00 fall outside
        // them. For example, 23:30 is after 22:00 and before the next day's 00:00, so it returns
        // true, while 06:00 returns false.
        return if (currentDateCal.after(startLimitCal)
            && currentDateCal.before(endLimitCal) //在0点 - 6点之间
            || (currentDateCal.after(startTimeCal) && currentDateCal.before(endTimeCal))
        ) { //在22点-24点之间
            true
        } else {
            false
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //逻辑判断 END
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 发送事件
     */
    private fun registerEvents() {
        // A fresh RoomRankBean is posted on every tick outside curfew hours, that is, every 5
        // seconds.
        EventBus.post(RoomRankBean())
    }

    private fun navigateCurfew() {
        // Called with no extras on each curfew tick that passes the checks in checkCurfew.
        Router2.build3("/member/setting/teen/curfew").navigate()
    }


    private fun navigateTeenSetting() {
        // Called with no extras on each tick where the stored use time is at least 2400.
        Router2.build3("/member/setting/teen/forty").navigate()
    }

    /**
     * 清除宵禁
     */
    private fun clearCurfewShown() {
        setCurfewShown(false)
    }

    /**
     * Public so callers can mark the curfew screen as shown for the current member; while the flag
     * is true, curfew ticks fall through to use-time counting.
     */
    fun setCurfewShown(shown: Boolean) {
        val memberId = UserSession.getInstance().getMember().id
        KvStoreManager.getNotClearStore().putBoolean("teen_curfew_limit_show$memberId", shown)
    }

    /**
     * 是否正在同步数据
     */
    private fun isSyncing(): Boolean {
        return syncing
    }

    /**
     * Plain field with no synchronization; ticks read it on the main thread.
     */
    fun setSyncing(isSyncing: Boolean) {
        this.syncing = isSyncing
    }

    /**
     * false: 正常使用  true：锁定使用
     */
    fun isForceLock(): Boolean {
        // While this is true, both curfew navigation and use-time counting are skipped.
        return forceLock
    }

    fun setForceLock(forceLock: Boolean) {
        this.forceLock = forceLock
    }

}
