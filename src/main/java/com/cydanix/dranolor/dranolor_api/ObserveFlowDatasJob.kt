package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts every room flow observer for the fragment, each in its own child coroutine of the given
 * scope, so one collector suspending never delays the others.
 */
class ObserveFlowDatasJob(private val fragment: PublicLiveFragment) {
    /**
     * Returns once all launches are queued; the observers keep running until the scope is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { RedPacketRainInfoObserver(fragment)() }

        scope.launch { RedPacketRainRewardFlowCoroutine(fragment)() }

        scope.launch { MembersInfoFlowCoroutine(fragment)() }

        scope.launch { SelfMicStateObserver(fragment)() }

        scope.launch { FriendListStateObserver(fragment)() }

        scope.launch { FindGuestsFirstJob(fragment)() }

        scope.launch { QuickMatchJob(fragment)() }

        scope.launch { ModelFlow8Coroutine(fragment)() }

        scope.launch { FindGuestsSecondJob(fragment)() }

        scope.launch { KeepsakeCpApplyFlowCoroutine(fragment)() }

        scope.launch { TwoMicRoomStateCollectJob(fragment)() }

        scope.launch { MidAutumnInfoCollectJob(fragment)() }

        scope.launch { MidAutumnRewardFlowCoroutine(fragment)() }

        scope.launch { ClearChatCollectJob(fragment)() }

        scope.launch { BannerActivityJob(fragment)() }

        scope.launch { BannerAdsCollectJob(fragment)() }

        scope.launch { TwoActivityDialogObserver(fragment)() }

        scope.launch { FamilyTaskJob(fragment)() }
    }
}
