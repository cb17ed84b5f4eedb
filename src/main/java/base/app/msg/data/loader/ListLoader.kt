package base.app.msg.data.loader

import app.api4.ChatApiService
import app.net.request.request
import app.network.ApiClient
import com.cydanix.msg.msg_common.msg.bean.RecomCoverFaceBean
import com.cydanix.msg.msg_common.msg.bean.RecomCoverFaceListBean

/**
 * Loads the followed cover-face rooms (CoverFaceFollowListFragment); the callback gets whether
 * the load succeeded and the rooms.
 */
class ListLoader {

    fun load(callback: (isLoadData: Boolean, data: List<RecomCoverFaceBean>?) -> Unit) {
        ApiClient.instance.getDefaultService(ChatApiService::class.java).getCoverFaceFollowRooms().request {
            onResponse { _, result -> callback(true, (result as RecomCoverFaceListBean?)?.list) }
            onError { _, _ -> callback(false, null) }
            onFailure { _, _ -> callback(false, null) }
        }
    }
}
