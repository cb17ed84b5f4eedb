package cn.com.cydanix.feature.maskedball.maskedball_api.data.api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The members the member was with lately, a page at a time (the invite list's recent tab). */
interface RecentFriendsApi {

    @GET("v3/smallteams/invite/recent_members")
    fun getGoodFriendsList(@Query("page") page: Int): Call<List<CydaNixMember>>
}
