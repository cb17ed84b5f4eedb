/*
 * Forwards every call to one private DomainManagerImpl: initialization, refresh, ping and
 * setDomain go in, and the current and fallback domains come back out. No other state is kept in
 * this object.
 */
package app.domain

import android.content.Context

object ApiDomain : Pingable {

    /**
     * Built with only a name, while three of the other objects in this package also pass the path
     * uploads/ping.txt.
     */
    private val manager = DomainManagerImpl("ApiDomainManager")

    fun initialize(
        context: Context,
        showPingLog: Boolean,
        defaultDomain: String,
        availableDomains: List<String>,
        domainCallback: DomainCallback?,
    ) {
        manager.initialize(context, showPingLog, defaultDomain, availableDomains, domainCallback)
    }

    suspend fun refresh() {
        manager.refresh()
    }
    
    override suspend fun ping(printMessage: (String)->Unit) {
        manager.ping(printMessage)
    }
    
    fun setDomain(domain: String) {
        manager.setDomain(domain)
    }


    /**
     * Read from the manager on each access and never cached, so it shows the manager's latest
     * value.
     */
    val domain: String get() {
        return manager.getDomain()
    }

    val fallbackDomain: String get() {
        return manager.getFallbackDomain()
    }
}
