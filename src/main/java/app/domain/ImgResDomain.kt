/*
 * Forwards every call to a private DomainManagerImpl built with a name and the path
 * uploads/ping.txt. Domain reads, refresh, ping and initialization all pass straight through.
 */
package app.domain

import android.content.Context

object ImgResDomain : Pingable {
    private val manager = DomainManagerImpl("ImgResDomainManager", "uploads/ping.txt")

    fun setDomain(domain: String) {
        manager.setDomain(domain)
    }

    /**
     * Read from the manager on each access, not stored here.
     */
    val domain: String get() = manager.getDomain()

    suspend fun refresh() {
        manager.refresh()
    }

    override suspend fun ping(printMessage: (String) -> Unit) {
        manager.ping(printMessage)
    }

    /**
     * All five arguments go to the manager unchanged, including a possibly null callback.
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
