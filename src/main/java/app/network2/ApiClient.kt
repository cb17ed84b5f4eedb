/*
 * Holds one shared Retrofit instance, built from a mutable ClientConfig. initialize applies the
 * given settings, requires both a base URL and an OkHttp client, and builds Retrofit with Gson
 * conversion and ResponseCallAdapterFactory. createService returns null until initialize succeeds,
 * and again after reset.
 */
package app.network2

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @Description 客户端初始化
 */
object ApiClient {

    var config: ClientConfig = ClientConfig()
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun initialize(init: ClientConfig.() -> Unit) {
        // configure changes the shared config in place, so values set by earlier calls carry over;
        // a missing URL or client throws before retrofit is replaced.
        configure(init).run {
            val retrofitUrl = baseUrl ?: throw RuntimeException("Url is Null")
            val callFactory = (httpClient
                    ?: throw RuntimeException("OkHttpClient is Null")).newBuilder().build()
            retrofit = Retrofit.Builder()
                    .client(
                            callFactory
                    )
                    .baseUrl(retrofitUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(ResponseCallAdapterFactory())
                    .build()
        }
    }

    fun configure(init: ClientConfig.() -> Unit): ClientConfig = config.apply(init)

    fun <T : Any> createService(service: Class<T>): T? = retrofit?.create(service)

    fun reset() {
        retrofit = null
    }

    val isReady: Boolean
        get() = retrofit != null
}
