/*
 * Sends a paid invitation to a friend and loads a paged list of paid relation applications,
 * reporting both to an optional DranoLorListener through the request builder. Only loadApplyList
 * uses page: it resets page on refresh and advances it after each response.
 */
package app.friend.invite

import android.content.Context
import app.api.friend.MomentApi
import app.callback.DranoLorListener
import com.cydanix.feature.config.bean.AppConfiguration
import app.config6.ConfigManager
import app.network.ApiClient
import app.net.request.request

class PlaymateApplyPresenter(var context: Context?, var view: DranoLorListener?) {
    var page = 1

    /**
     * 邀约
     */
    fun loadAudioTrystTriadic(friendId: String?, refresh: Boolean) {
        // The gift id falls back to 947 when the config or any of its nested fields is missing.
        val moduleConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val friendsGiftId = moduleConfig?.audio_tryst_triadic_config?.request_friends_gift_id
                ?: 947
        // A refresh picks a count of 100, and any other call picks 200.
        val giftCount = if (refresh) 100 else 200

        val call = ApiClient.getDefaultService(MomentApi::class.java)
                .paidRelation(friendId, giftCount, 0, "AudioTrystTriadic", friendsGiftId)

        // Only a response notifies the view, so failures and errors are not passed on.
        call.request {
            setOnResponse { _, _ ->
                view?.notifyFriendStatusChanged(friendId, refresh)
            }
        }
    }

    /**
     * 请求申请列表
     */
    fun loadApplyList(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        val call = ApiClient.getDefaultService(MomentApi::class.java)
                .listPaidRelationApply(0, page)
        call.request {
            setOnResponse { _, body ->
                view?.notifyApplyList(true, refresh, body?.list?.toMutableList())
                // Page moves after every response, even an empty list, while failures and errors
                // leave it unchanged.
                page += 1
            }
            setOnFailure { _, _ ->
                view?.notifyApplyList(false, refresh, null)
            }
            setOnError { _, _ ->
                view?.notifyApplyList(false, refresh, null)
            }
        }
    }
}
