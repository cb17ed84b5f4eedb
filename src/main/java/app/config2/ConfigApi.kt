/*
 * Declares Retrofit GET endpoints that fetch app configuration. Three return BaseCall objects for
 * the caller to run, while the lookup by name is a suspend function that returns the configuration
 * directly.
 */
package app.config2

import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.ConfigVersion

import app.annotation2.MethodTrace

import app.network.wrapper.BaseCall

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    /**
     * 获取配置
     */
    @GET("members/v1/getcfg")
    fun getConfig(): BaseCall<AppConfiguration>

    @GET("members/v1/config/static")
    fun getStaticConfig(): BaseCall<AppConfiguration>

    @GET("members/v1/config/version")
    fun getConfigVersion(): BaseCall<ConfigVersion>

    @GET("members/v1/config/name")
    @MethodTrace
    suspend fun getConfigByName(@Query("name") name: String): AppConfiguration
}
