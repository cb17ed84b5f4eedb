/*
 * Forwards every call to a private DomainManagerImpl built with a name only. Besides the current
 * and fallback domains, it also exposes the manager's list of available domains.
 */
package app.domain

import android.content.Context

object WebviewDomain: Pingable {

    private val manager = DomainManagerImpl("WebviewDomainManager")


    fun setDomain(domain: String) {
        manager.setDomain(domain)
    }

    /**
     * Fetched from the manager each time it is read, not stored here.
     */
    val fallbackDomain: String get() {
        return manager.getFallbackDomain()
    }

    val domain: String get() {
        return manager.getDomain()
    }

    /**
     * Returns whatever list the manager holds as available domains, which initialize passes in as
     * availableDomains.
     */
    val backups: List<String> get() {
        return manager.getAvailableDomains()
    }

    suspend fun refresh() {
        manager.refresh()
    }

    override suspend fun ping(printMessage:(String)->Unit) {
        manager.ping(printMessage)
    }

    /**
     * The arguments reach the manager in the same order and unchanged.
     */
    fun initialize(context: Context, showPingLog: Boolean, defaultDomain: String, availableDomains: List<String>,domainCallback: DomainCallback?) {
        manager.initialize(context,showPingLog, defaultDomain, availableDomains,domainCallback)
    }
}
