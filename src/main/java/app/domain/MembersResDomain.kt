/*
 * Forwards every call to a private DomainManagerImpl built with a name and the path
 * uploads/ping.txt. The object only relays calls and holds no other state.
 */
package app.domain

import android.content.Context

object MembersResDomain: Pingable {

    private val manager = DomainManagerImpl("MembersResDomainManager","uploads/ping.txt")


    fun setDomain(domain: String) {
        manager.setDomain(domain)
    }

    /**
     * Fetched from the manager on each access, never cached.
     */
    val domain: String get() = manager.getDomain()

    suspend fun refresh() {
        manager.refresh()
    }

    override suspend fun ping(printMessage:(String)->Unit) {
        manager.ping(printMessage)
    }

    /**
     * Passes every argument through unchanged, including a null domainCallback.
     */
    fun initialize(context: Context, showPingLog: Boolean, defaultDomain: String, availableDomains: List<String>,domainCallback: DomainCallback?) {
        manager.initialize(context,showPingLog, defaultDomain, availableDomains,domainCallback)
    }

}
