/*
 * Retrofit calls for recommended people: a paged list, opening a chat with one recommended member,
 * counting unreplied chats, and posting the client's geolocation.
 */
package app.moment.api

import retrofit2.Call as ApiCall
import retrofit2.http.FieldMap
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.business.moment.bean.PeopleRecommendBean
import com.daltavia.business.moment.bean.PeopleRecommendChatBean
import com.daltavia.core.common.api.ResponseBaseBean

interface PeopleRecommendApi {

    /**
     * same_city goes out as an Int rather than a Boolean.
     */
    @Get("/moment/v1/recommend/list")
    fun getRecommendList(
        @Query2("page") page: Int,
        @Query2("same_city") same_city: Int
    ) : ApiCall<ResponseBaseBean<PeopleRecommendBean>>

    @Get("/moment/v1/recommend/chat")
    fun startRecommendChat(@Query2("target_id") targetId: String) : ApiCall<ResponseBaseBean<PeopleRecommendChatBean>>

    /**
     * The unreplied count comes back in the same bean type that startRecommendChat answers.
     */
    @Get("/moment/v1/recommend/chat/unreply_count")
    fun getUnrepliedChatCount() : ApiCall<ResponseBaseBean<PeopleRecommendChatBean>>

    /**
     * Each map entry becomes one form field of the POST body; the reply carries a ClientLocation.
     */
    @retrofit2.http.FormUrlEncoded
    @Post("/members/v1/geo_location")
    fun getGeoLocation(@FieldMap params: Map<String, String>): ApiCall<ResponseBaseBean<ClientLocation>>
}
