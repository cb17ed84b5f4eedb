/*
 * Lets callers ping each domain object the same way, getting message text through printMessage.
 */
package app.domain

interface Pingable {
    suspend fun ping(printMessage: (String) -> Unit)
}
