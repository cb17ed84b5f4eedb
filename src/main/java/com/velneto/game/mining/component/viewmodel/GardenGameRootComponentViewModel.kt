package com.velneto.game.mining.component.viewmodel

import androidx.lifecycle.ViewModel
import app.guide.GardenGameDataRepository
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import session.UserSession
import kotlinx.coroutines.flow.MutableSharedFlow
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
     * One extra buffer slot lets tryEmit succeed without suspending. Ticks are still dropped when
     * there are no subscribers.
     */
    val countDownEvents = MutableSharedFlow<CountDownEvent.Tick>(extraBufferCapacity = 1)
    val canClaim = repository.isCanClaim

    fun getCurrentGameInfo(): GardenGameInfoBean? = repository.gameInfo.value
    suspend fun loadGameInfo(): GardenGameInfoBean? = repository.requestGameInfo()
    suspend fun loadUpgradeResult(): MiningGameUpgradeResultBean? = repository.requestUpgrade()
    /**
     * With no logged-in user, this fetches earnings with an empty user id.
     */
    suspend fun loadEarnings(): GardenGameInfoBean.Earnings? = repository.requestPick(UserSession.getUserId().orEmpty())
}
