/*
 * Declares a lock whose lock call suspends and whose unlock takes an optional owner.
 */
package kotlinx.coroutines.sync

public interface Mutex {

    public val isLocked: Boolean

    public suspend fun lock(owner: Any? = null)

    public fun unlock(owner: Any? = null)
}
