/*
 * Starts the fragment's observers and collection jobs, each as its own child coroutine of the
 * given scope, so one collector that suspends indefinitely does not hold up the others.
 */
package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveFlowDatasJob(private val fragment: PublicLiveFragment) {
    /**
     * Each launch returns immediately, so this function does not wait for any collector to finish.
     * Every launched coroutine belongs to the scope, so cancelling the scope cancels them all
     * together.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { RedPacketRainInfoObserver(fragment).observe() }

        scope.launch { fragment.observeRedPacketRainReward() }

        scope.launch { fragment.observeMembersInfo() }

        scope.launch { SelfMicStateObserver(fragment).observe() }

        scope.launch { FriendListStateObserver(fragment).observe() }

        scope.launch { FindGuestsFirstJob(fragment).invokeSuspend() }

        scope.launch { QuickMatchJob(fragment).invokeSuspend() }

        scope.launch { fragment.observeJoinFamilyState() }

        scope.launch { FindGuestsSecondJob(fragment).invokeSuspend() }

        scope.launch { fragment.observeKeepsakeCpApply() }

        scope.launch { TwoMicRoomStateCollectJob(fragment).collect() }

        scope.launch { MidAutumnInfoCollectJob(fragment).collect() }

        scope.launch { fragment.observeMidAutumnReward() }

        scope.launch { ClearChatCollectJob(fragment).collect() }

        scope.launch { BannerActivityJob(fragment).invokeSuspend() }

        scope.launch { BannerAdsCollectJob(fragment).collect() }

        scope.launch { TwoActivityDialogObserver(fragment).observe() }

        scope.launch { FamilyTaskJob(fragment).invokeSuspend() }
    }
}
