/*
 * Service provider that builds one QQShareService at construction and returns it for any
 * ShareService-compatible request. Instances come only from Factory.create, because the
 * constructor is private.
 */
package qqshare

import android.content.Context
import service.Service
import service.ServiceProvider

class QQShareProvider private constructor(context: Context, appId: String) : ServiceProvider {

    private val TAG = QQShareProvider::class.java.simpleName

    private val shareService: Service

    init {
        QQShareModule.logger.i(TAG, "constructor :: appId = $appId")
        shareService = QQShareService(context, appId)
    }

    override fun <T : Service> provideService(type: Class<T>): T? {
        // Matches when the requested type is ShareService or one of its supertypes, such as
        // Service; other types get null.
        if (type.isAssignableFrom(ShareService::class.java)) {
            return shareService as T
        }

        return null
    }

    companion object Factory {
        fun create(context: Context, appId: String): QQShareProvider {
            return QQShareProvider(context, appId)
        }
    }

}
