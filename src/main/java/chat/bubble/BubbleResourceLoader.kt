/*
 * Contract for checking bubble resources by id, asynchronously or immediately.
 */
package chat.bubble

interface BubbleResourceLoader {

    fun queryAsync(id: Int, callback: (Boolean) -> Unit)

    fun isEnabled(id: Int): Boolean
}
