package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Makes the coroutine scopes that the engine view models (ScopedHolder) run their work in.
 */
object JobFactory {
    /** A new scope on the main thread; one failing child does not cancel the others. */
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** One scope shared by the game engines for work that outlives a screen (token refresh, game load). */
    private val sharedScope: CoroutineScope by lazy { createScope() }

    fun getScope(): CoroutineScope = sharedScope

    fun scope(): CoroutineScope = sharedScope
}
