package api

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.FriendState
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET as Get

/**
 * 动态与好友状态接口
 */
interface MomentApi {

    /**
     * 好友状态列表
     */
    @Get("moment/v1/friends/states")
    fun friendStates(): Observable<Response<ResponseBaseBean<List<FriendState>>>>

    /**
     * 好友状态列表（表情互动实验）
     */
    @Get("moment/v1/friends/emoji_states")
    fun emojiFriendStates(): Observable<Response<ResponseBaseBean<List<FriendState>>>>
}
