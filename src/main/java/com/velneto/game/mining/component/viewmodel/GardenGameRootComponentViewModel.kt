/*
 * Gives the garden game components the state flows and request calls of the
 * GardenGameDataRepository object, under several alias names that point to the same flows. Because
 * the repository is a single object, every instance of this view model reads the same state. Two
 * shared flows with no replay also pass refresh signals and countdown ticks between components.
 */
package com.velneto.game.mining.component.viewmodel

import androidx.lifecycle.ViewModel
import app.guide.GardenGameDataRepository
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import session.UserSession
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GardenGameRootComponentViewModel : ViewModel() {

    sealed class CountDownEvent {
        object Tick : CountDownEvent()
    }

    val repository: GardenGameDataRepository = GardenGameDataRepository
    val gameInfo: StateFlow<GardenGameInfoBean?> = repository.gameInfo
    val earnings: StateFlow<GardenGameInfoBean.Earnings?> = repository.earnings
    val upgradeResult: StateFlow<MiningGameUpgradeResultBean?> = repository.upgradeResult
    /**
     * One extra buffer slot lets tryEmit add a tick without suspending; with no collector the tick
     * is simply dropped.
     */
    val countDownEvents = MutableSharedFlow<CountDownEvent.Tick>(extraBufferCapacity = 1)
    val canClaim = repository.isCanClaim

    /**
     * Reads the latest value synchronously, without making a request.
     */
    fun getCurrentGameInfo(): GardenGameInfoBean? = repository.gameInfo.value
    suspend fun loadGameInfo(): GardenGameInfoBean? = repository.requestGameInfo()
    suspend fun loadUpgradeResult(): MiningGameUpgradeResultBean? = repository.requestUpgrade()
    /**
     * A null user id becomes an empty string, and the request is still sent.
     */
    suspend fun loadEarnings(): GardenGameInfoBean.Earnings? = repository.requestPick(UserSession.getUserId().orEmpty())

    /** Requests from the message components that the game info be fetched again. */
    sealed class Signal {
        object Refresh : Signal()
    }

    /**
     * If a refresh is still buffered and not yet collected, a second tryEmit returns false and
     * that signal is lost; with no collector, refresh signals are discarded.
     */
    private val mutableSignalFlow = MutableSharedFlow<Signal.Refresh>(extraBufferCapacity = 1)
    val signalFlow: SharedFlow<Signal.Refresh> = mutableSignalFlow
    val refreshFlow: SharedFlow<Signal.Refresh> get() = signalFlow

    fun refresh() {
        mutableSignalFlow.tryEmit(Signal.Refresh)
    }

    // The names the components read the repository's flows by.
    val dataRepository: GardenGameDataRepository get() = repository
    val gameInfoFlow: StateFlow<GardenGameInfoBean?> get() = gameInfo
    val infoBeanFlow: StateFlow<GardenGameInfoBean?> get() = gameInfo
    fun subscribeGardenInof(): StateFlow<GardenGameInfoBean?> = gameInfo
    val earningsFlow: StateFlow<GardenGameInfoBean.Earnings?> get() = earnings
    val upgradeFlow: StateFlow<MiningGameUpgradeResultBean?> get() = upgradeResult
    val upgradeResultFlow: StateFlow<MiningGameUpgradeResultBean?> get() = upgradeResult

    suspend fun fetchGameInfo(): GardenGameInfoBean? = loadGameInfo()
    suspend fun claim(): GardenGameInfoBean.Earnings? = loadEarnings()
    suspend fun upgrade(): MiningGameUpgradeResultBean? = loadUpgradeResult()

    /** After a plant attempt the game info is fetched again, so the lands show their new state. */
    suspend fun updateGardenGameEnableIntraction() {
        // The returned info is discarded here.
        loadGameInfo()
    }
}
