package maskedball.shared.impl.core.module.app.livegroup.api

import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupBean
import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupTagBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The masked-ball room list: the category tabs, and one page of rooms of a tab.
 */
interface LiveGroupApi {
    @GET("v3/smallteams/live_groups/tags")
    fun getLiveGroupTags(): Call<ResponseBaseBean<LiveGroupTagBean>>

    @GET("v3/smallteams/live_groups")
    fun getLiveGroups(
        @Query("tag_id") tagId: String,
        @Query("page") page: Int
    ): Call<ResponseBaseBean<LiveGroupBean>>
}
