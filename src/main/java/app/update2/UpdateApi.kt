/*
 * Retrofit declaration of a GET to versions/v1/latest. It sends version, keys, activity flag and
 * ABI as query parameters and returns a BaseCall of AppVersions.
 */
package app.update2

import app.network.wrapper.BaseCall
import com.daltavia.feature.update.bean.AppVersions
import retrofit2.http.Query
import retrofit2.http.GET

interface UpdateApi {

    @GET("versions/v1/latest")
    fun fetchLatestVersion(
        @Query("version_num") versionNum: String,
        @Query("api_key") apiKey: String,
        @Query("channel_key") channelKey: String,
        @Query("is_user_active") isUserActive: String,
        @Query("abi") abi: String
    ): BaseCall<AppVersions>
}
