package friendapi

import com.daltavia.core.common.bean.BaseBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** Friend-recommendation checks the home page makes after two members became friends. */
interface FriendApi {

    /** Whether [targetId] can be recommended to the current member's friends. */
    @GET("members/v1/friends/check_recommend")
    fun checkRecommend(@Query("target_id") targetId: String?): Observable<RecommendCheckBean>
}

class RecommendCheckBean : BaseBean() {
    var can_recommend: Boolean = false
}
