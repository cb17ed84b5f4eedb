/*
 * Forwards every call to a private DomainManagerImpl built with a name only. Domain changes,
 * refresh, ping and initialization all go through it unchanged.
 */
package app.domain

import android.content.Context

object WssDomain : Pingable {
    private val manager = DomainManagerImpl("WssDomainManager")

    fun setDomain(domain: String) {
        manager.setDomain(domain)
    }

    /**
     * The type is inferred from getDomain's return type, and the value is read on each access.
     */
    val domain
        get() = manager.getDomain()

    suspend fun refresh() {
        manager.refresh()
    }

    override suspend fun ping(printMessage: (String) -> Unit) {
        manager.ping(printMessage)
    }

    /**
     * A null domainCallback is passed on as null.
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
