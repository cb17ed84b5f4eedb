package moment

import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The keepsake page's calls that IntimacyService lacks: expanding a relation position and
 * exchanging the CP ring (KeepsakeViewModel.fetchKeepsakeInfo / exchangeRing).
 */
interface FileUtils {
    @GET("/members/v1/intimacy_relation/keepsake_info")
    fun getKeepsakeInfo(@Query("target_id") targetId: String?): Observable<ResponseBaseBean<Any>>

    @POST("member-asset/v1/ring_exchange")
    @FormUrlEncoded
    fun ringExchange(@Field("group_id") groupId: Int): Call<ResponseBaseBean<Any>>
}
