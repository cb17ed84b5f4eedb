/*
 * Retrofit service declaration for fetching the intimacy label rank list.
 */
package ranklist

import com.fennevik.rank_list.bean.RankListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call as ApiCall

/**
 * 亲密值 标签排行榜
 */
public interface ConstructorAccessTag {
    
    /**
     * Sends type as the ty query parameter; the response wraps a RankListBean in a
     * ResponseBaseBean.
     */
    @GET("/members/v1/intimacy_relation/cp_rank_list")
    public fun getCpRankList(
        @Query("ty")
        type: Int,
    ): ApiCall<ResponseBaseBean<RankListBean>>
}
