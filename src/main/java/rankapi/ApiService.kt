package rankapi

import com.daltavia.core.common.api.ResponseBaseBean
import com.fennevik.rank_list.bean.RankListBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The CP rank list screen's endpoint (one page of the list, with the caller's own row). */
interface ApiService {
    @GET("rank/v1/cp_rank_list")
    fun getRankList(@Query("page") page: Int): Call<ResponseBaseBean<RankListBean>>
}
