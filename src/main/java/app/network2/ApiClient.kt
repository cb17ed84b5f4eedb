package app.network2

import com.google.gson.Gson
import retrofit2.Retrofit as iiI1l1i1l_2
import retrofit2.converter.gson.GsonConverterFactory as iI1ill1I_2

/**
 * @Description 客户端初始化
 */
object ApiClient {

    var config: ClientConfig = ClientConfig()
    private var retrofit: iiI1l1i1l_2? = null

    @JvmStatic
    fun initialize(init: ClientConfig.() -> Unit) {
        // Settings from earlier configure or initialize calls are kept, and init is applied on top
        // of them.
        configure(init).run {
            // Both baseUrl and httpClient must be set, or this throws and the previous retrofit is
            // left unchanged.
            val retrofitUrl = baseUrl ?: throw RuntimeException("Url is Null")
            val callFactory = (httpClient
                    ?: throw RuntimeException("OkHttpClient is Null")).newBuilder().build()
            retrofit = iiI1l1i1l_2.Builder()
                    .client(
                            callFactory
                    )
                    .baseUrl(retrofitUrl)
                    .addConverterFactory(iI1ill1I_2.create(Gson()))
                    .addCallAdapterFactory(ResponseCallAdapterFactory())
                    .build()
        }
    }

    fun configure(init: ClientConfig.() -> Unit): ClientConfig = config.apply(init)

    /**
     * Returns null until initialize succeeds, and again after reset.
     */
    fun <T : Any> createService(service: Class<T>): T? = retrofit?.create(service)

    fun reset() {
        retrofit = null
    }

    val isReady: Boolean
        get() = retrofit != null
}
