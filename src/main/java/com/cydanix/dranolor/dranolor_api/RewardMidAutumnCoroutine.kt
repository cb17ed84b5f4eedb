/*
 * Emits the reward value on rewardMidAutumnFlow unchanged, with no type check, so null is passed
 * through too.
 */
package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by rewardMidAutumn.
 */
class RewardMidAutumnCoroutine(
    private val model: PublicLiveViewModel,
    private val value: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.rewardMidAutumnFlow().emit(value)
    }
}
