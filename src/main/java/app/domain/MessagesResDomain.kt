/*
 * Offers only a domain read and a ping, both forwarded to a private DomainManagerImpl. Nothing
 * here initializes it or sets its domain.
 */
package app.domain

object MessagesResDomain: Pingable {
    private val manager = DomainManagerImpl("MessagesResDomainManager","uploads/ping.txt")
    
    val domain: String get() = manager.getDomain()

    override suspend fun ping(printMessage: (String) -> Unit) {
        manager.ping(printMessage)
    }

}
