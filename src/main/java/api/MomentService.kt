package api

import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The close-friend (intimacy relation) applies of the "申请" page (MemberIntimacyApplyViewModel):
 * the applies the member received ([getApplyList] action 1) or sent (action 2), and the answers
 * to them.
 */
interface MomentService {

    /**
     * One page of applies: [action] 1 received, 2 sent; [jumpId] the apply the page was opened
     * for (0 for none). No file gives this path; chosen in the style of its neighbours.
     */
    @GET("/members/v1/intimacy_relation/apply_list")
    fun getApplyList(
        @Query("action") action: Int,
        @Query("page") page: Int,
        @Query("jump_id") jumpId: Int
    ): Observable<ResponseBaseBean<ArrayList<IntimacyFriendApplyBean>>>

    /**
     * Agrees (action 2) or ignores (action 3) an apply: a JSON body {target_id, action, type,
     * apply_id}, as the keepsake screens answer a CP apply on the same path.
     */
    @POST("/members/v1/intimacy_relation/apply")
    fun applyAction(@Body body: RequestBody): Observable<ResponseBaseBean<Any>>

    /**
     * Agrees (2) or ignores (3) an apply of intimacy_type 5: a JSON body {target_id, action,
     * apply_id} without a type. No file gives this path; chosen in the style of its neighbours.
     */
    @POST("/members/v1/intimacy_relation/apply_status")
    fun updateApplyStatus(@Body body: RequestBody): Observable<ResponseBaseBean<Any>>
}
