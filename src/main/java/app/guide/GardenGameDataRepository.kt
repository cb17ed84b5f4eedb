/*
 * Holds the garden game's state as flows in one process-wide object. requestGameInfo fetches the
 * garden from GardenService and publishes it to gameInfo. It then either flags it as claimable
 * through pickState or restarts a one-second countdown toward ripeningTimeS. When that countdown
 * reaches zero it calls requestGameInfo again, so fetching and counting down drive each other
 * until the garden becomes claimable. idleFlag is the guard shared by start and cancel. Upgrade
 * results take their level from the game info already held, so requestGameInfo should run before
 * requestUpgrade.
 */
package app.guide

import android.util.Log
import app.base2.FlowEventBus
import app.coroutine2.launchCoroutine
import app.garden.api.GardenService
import app.storage4.KvStoreManager
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import game.mining.MiningEvent
import game.mining.MiningState
import session.UserSession
import time.TimeUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

object GardenGameDataRepository {

    /**
     * True means no countdown loop is active; startCountDown clears it, while cancelCountDown and
     * the loop's normal exit set it again.
     */
    private val idleFlag = AtomicBoolean(true)
    private val mutableGameInfo = MutableStateFlow<GardenGameInfoBean?>(null)
    val gameInfo: StateFlow<GardenGameInfoBean?> = mutableGameInfo

    private var countDownJob: Job? = null
    private val mutableCountDownEvents = MutableSharedFlow<MiningEvent.TickEvent>()
    val countDownEvents: SharedFlow<MiningEvent.TickEvent> = mutableCountDownEvents

    /**
     * Built at initialization, when gameInfo still holds null, so the starting event carries no
     * game info.
     */
    private val mutablePickState =
        MutableStateFlow(MiningEvent.CarFullEvent(false, gameInfo.value))
    val pickState: StateFlow<MiningEvent.CarFullEvent> = mutablePickState

    private val mutableEarnings = MutableStateFlow<GardenGameInfoBean.Earnings?>(null)
    val earnings: StateFlow<GardenGameInfoBean.Earnings?> = mutableEarnings

    private val mutableUpgradeResult = MutableStateFlow<MiningGameUpgradeResultBean?>(null)
    val upgradeResult: StateFlow<MiningGameUpgradeResultBean?> = mutableUpgradeResult

    val isCanClaim = MutableStateFlow(false)

    fun canClaim(): Boolean = isCanClaim.value

    fun startCountDown(remainSeconds: Long) {
        // A ripening time that has already passed gives zero or less here, so no loop is launched.
        if (remainSeconds <= 0) {
            return
        }
        // An atomic claim: only one caller can switch the flag from idle, so only one loop is
        // launched.
        if (!idleFlag.compareAndSet(true, false)) return
        var timeRemaining = remainSeconds
        // 用于统计倒计时总共执行多久：每执行一次倒计时延时1s,以秒为单位
        var totalRunSeconds = 0L
        countDownJob = GlobalScope.launchCoroutine(
            context = Dispatchers.Default + CountDownExceptionHandler(
                CoroutineExceptionHandler.Key
            )
        ) {
            // Tick once per second; when the countdown reaches zero, reload the game info
            while (!idleFlag.get() && timeRemaining >= 0L) {
                "CountDown: running remainSeconds=$timeRemaining"
                mutableCountDownEvents.emit(
                    MiningEvent.TickEvent(
                        totalRunSeconds,
                        timeRemaining,
                        gameInfo.value
                    )
                )
                // At zero the loop waits a second and refetches. If the refetch restarts the
                // countdown, this job is cancelled and the next delay ends it, while a new job
                // takes over.
                if (timeRemaining == 0L) {
                    delay(1000)
                    requestGameInfo()
                }
                timeRemaining -= 1
                totalRunSeconds += 1
                delay(1000)
            }
            // Reached only when the count drops below zero without cancellation; it lets a later
            // startCountDown launch again.
            idleFlag.getAndSet(true)
        }
    }

    fun clearState() {
        runCatching {
            mutableGameInfo.value = null
            mutableUpgradeResult.value = null
            mutableEarnings.value = null
        }
    }

    fun reset() {
    }

    suspend fun requestPick(targetUid: String): GardenGameInfoBean.Earnings {
        val result = GardenService.FACTORY
            .createService().pickGardenEarnings(targetUid)
        mutableEarnings.emit(result)
        return result
    }

    suspend fun requestGameInfo(): GardenGameInfoBean? {
        val start = System.currentTimeMillis()
        val result = GardenService.FACTORY
            .createService().getMyGarden()
        val end = (System.currentTimeMillis()-start)/1000.0
        "6-time:end:${end}"
        var remainSeconds = 0L
        if (result != null) {
            // Ripening time and current time are both in epoch seconds, e.g. 1000 − 940 gives a
            // 60-second countdown.
            remainSeconds = result.ripeningTimeS - (TimeUtils.nowMillis() / 1000)
            if (result.canClaim()) {
                cancelCountDown()
                mutablePickState.emit(MiningEvent.CarFullEvent(true, result))
            } else {
                mutablePickState.emit(MiningEvent.CarFullEvent(false, result))
                restartCountDown(remainSeconds)
            }
        }
        // A null result or null grade skips the save; a null result is still published below and
        // clears gameInfo.
        result?.currentGrade()?.also { LevelStore.saveGameLevel(it) }
        mutableGameInfo.emit(result?.apply {
            timestamp = System.currentTimeMillis()
        })
        // ReadyState is posted after every completed fetch, including one that returned null.
        FlowEventBus.tryEmit(MiningState.ReadyState)
        return result
    }

    suspend fun requestUpgrade(): MiningGameUpgradeResultBean? {
        val result = GardenService.FACTORY.createService().upgradeGarden()
        // Falls back to a default bean when no game info has been fetched yet.
        result?.apply { currentMineLevel = getCurrentGameInfo().currentGrade() }
        mutableUpgradeResult.emit(result)
        return result
    }

    fun cancelCountDown() {
        // The flag is set before cancelling, so the loop condition fails even if the cancellation
        // lands late.
        idleFlag.getAndSet(true)
        countDownJob?.cancel()
    }

    /**
     * 重启游戏信息倒计时
     */
    fun restartCountDown(remainSec: Long) {
        // Cancelling first is required, because startCountDown returns without launching while the
        // flag is cleared.
        cancelCountDown()
        startCountDown(remainSec)
    }

    /**
     * 获取当前游戏信息
     */
    fun getCurrentGameInfo() = gameInfo.value ?: GardenGameInfoBean()

    fun updateRipeningTime(seconds: Long) {
        val currentBean = gameInfo.value
        if (currentBean != null) {
            // Only the stored bean changes; a running countdown keeps its old remaining time.
            val updatedBean = currentBean.copy(ripeningTimeS = seconds)
            mutableGameInfo.value = updatedBean.apply {
                timestamp = System.currentTimeMillis()
            }
        }
    }


    object LevelStore {
        fun saveGameLevel(level: Int) {
            // The user id is appended to the key, so each user keeps a separate level;
            // loadGameLevel returns 0 when nothing is stored.
            KvStoreManager.getStore().put("key_mining_game_level${UserSession.getUserId()}", level)
        }

        fun loadGameLevel(): Int {
            return KvStoreManager.getStore().get("key_mining_game_level${UserSession.getUserId()}", 0)
        }
    }


    class CountDownExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Receives exceptions the countdown coroutine does not catch and only logs them.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("DataRepository", "startCountDown: ", exception)
        }
    }
}
