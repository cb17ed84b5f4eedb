package app.domain

import android.content.Context

/**
 * One domain with its backups: the chosen domain is checked and switched by
 * checkDomainsAndSwitchIfNeededConcurrent.
 */
interface DomainManager : Pingable {
    fun initialize(
        context: Context,
        enableBackup: Boolean,
        default: String,
        backups: List<String>,
        callback: DomainCallback?
    )

    fun setDomain(domain: String)

    suspend fun checkDomainsAndSwitchIfNeededConcurrent()
}
