package app.update2

import app.network.wrapper.BaseCall
import com.daltavia.feature.update.bean.AppVersions
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2

interface UpdateApi {

    /**
     * All query values are strings. UpdateCheckerImpl encodes isUserActive as "1" or "0".
     */
    @lili11i_2("versions/v1/latest")
    fun fetchLatestVersion(
        @liII_2("version_num") versionNum: String,
        @liII_2("api_key") apiKey: String,
        @liII_2("channel_key") channelKey: String,
        @liII_2("is_user_active") isUserActive: String,
        @liII_2("abi") abi: String
    ): BaseCall<AppVersions>
}
