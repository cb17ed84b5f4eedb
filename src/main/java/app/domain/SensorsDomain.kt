/*
 * Forwards all calls to a private DomainManagerImpl built with a name only. Setting, refreshing,
 * pinging and initializing go to it, and the domain is read back from it.
 */
package app.domain

import android.content.Context

object SensorsDomain : Pingable {
    private val manager = DomainManagerImpl("SensorsDomainManager")

    fun setDomain(domain: String) {
        manager.setDomain(domain)
    }

    /**
     * Evaluated on each read, so it shows the manager's current value.
     */
    val domain: String get() = manager.getDomain()
    
    
    suspend fun refresh() {
        manager.refresh()
    }

    override suspend fun ping(printMessage: (String) -> Unit) {
        manager.ping(printMessage)
    }

    /**
     * Relays the five arguments unchanged, so a null domainCallback reaches the manager as null.
     */
    fun initialize(
        context: Context,
        showPingLog: Boolean,
        defaultDomain: String,
        availableDomains: List<String>,
        domainCallback: DomainCallback?,
    ) {
        manager.initialize(context, showPingLog, defaultDomain, availableDomains, domainCallback)
    }
}
