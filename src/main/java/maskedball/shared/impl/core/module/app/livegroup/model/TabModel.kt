package maskedball.shared.impl.core.module.app.livegroup.model

import app.network.ApiServiceHolder
import base.common.core.net.call.NetworkHelper
import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupTagBean
import maskedball.shared.impl.core.module.app.livegroup.api.LiveGroupApi

/**
 * Loads the category tabs of the masked-ball list; the callback gets (success, tabs), tabs null
 * when the request failed.
 */
class TabModel {
    fun loadTabs(callback: (Boolean, ArrayList<LiveGroupTagBean.LiveGroupTagListBean>?) -> Unit) {
        NetworkHelper.execute(ApiServiceHolder.getService(LiveGroupApi::class.java).getLiveGroupTags(), false) {
            onSuccess { _, tags -> callback(true, tags?.list) }
            onFailure { _, _ -> callback(false, null) }
            onError { _, _ -> callback(false, null) }
        }
    }
}
