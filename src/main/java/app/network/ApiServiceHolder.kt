package app.network

import com.cydanix.BuildConfig

/**
 * The app's API services, for callers that write `ApiServiceHolder.getService(X::class.java)`:
 * each service is ApiClient's default Retrofit service of that interface.
 */
object ApiServiceHolder {

    fun <T> getService(clazz: Class<T>): T = ApiClient.instance.getDefaultService(clazz)

    // The names the masked-ball callers give the same service lookup.
    fun <T> getInstance(clazz: Class<T>): T = getService(clazz)

    fun <T> create(clazz: Class<T>): T = getService(clazz)

    fun <T> get(clazz: Class<T>): T = getService(clazz)

    fun <T> getApi(clazz: Class<T>): T = getService(clazz)

    fun <T> createApi(clazz: Class<T>): T = getService(clazz)

    /** The client's own description, as sent with its requests. */
    fun config(): ClientInfo = ClientInfo

    object ClientInfo {
        fun appInfo(): AppInfo = AppInfo
    }

    object AppInfo {
        fun version(): Version = Version
    }

    object Version {
        /** The app's version name. */
        fun name(): String? = BuildConfig.VERSION_NAME
    }
}
