/*
 * Starts game observer steps as separate coroutines in the caller's scope. invoke returns once
 * they are launched, without waiting, so they run and are cancelled with that scope.
 */
package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveTTGameCoroutine(private val fragment: PublicLiveFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { TTGameObserverStep1(fragment) }
        coroutineScope.launch { TTGameObserverStep2(fragment) }
        coroutineScope.launch { }
        coroutineScope.launch { }

        coroutineScope.launch { TTGameObserverStep5(fragment) }

    }
}
