package moment

import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The relation-position request of the keepsake screens: after the member confirmed the
 * "扩位置" (expand positions) dialog, one more relation position with [targetId] is bought. The
 * answer carries no data; code 50101 means not enough roses (KeepsakeModule's SeatExpandObserver
 * then opens the rose purchase dialog).
 */
interface MomentService {

    @FormUrlEncoded
    @POST("/members/v1/intimacy_relation/unlock_position")
    fun getRelationStatus(@Field("targetId") targetId: String?): Observable<ResponseBaseBean<Any?>>
}
