/*
 * Passes a list view's callbacks on to MemberAssetApi requests and returns each reply to the view.
 * Each handler gets a new service, starts one request and reports its result to a view callback
 * for the same position. Errors and failures take the same path. No state is kept between calls.
 */
package app.gift.mount

import member.asset.api.MemberAssetApi
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.bean.TitleBeanResponse
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.request

class DressUpPresenter(val view: MountListCallback) :
    DressUpContentCallback {
    /**
     * Sends wearAvatarFrameAgain with first argument 1 and the item's two ids; success calls
     * takeOffSuccess, any error or failure calls takeOffFail.
     */
    override fun onContentSelected(title: DressUpContentBean, position: Int) {
        var package_gift_id = title.package_gift_id
        var id = title.id
        val api = ApiClient.getDefaultService(MemberAssetApi::class.java)
        // The room id falls back to an empty string when no live room is set.
        api.wearAvatarFrameAgain(
            1, package_gift_id, id, DranoLorState.liveRoom?.id ?: ""
        )
            .request {
                onResponse { _, _ ->
                    view.takeOffSuccess(position)
                }
                onError { _, _ ->
                    view.takeOffFail(position)
                }
                onFailure { _, _ ->
                    view.takeOffFail(position)
                }
            }
    }

    /**
     * Fetches getFrameList for the position and passes its item_list, which is null when the
     * response is null, to showContentList with show.
     */
    override fun showLoading(show: Boolean, position: Int) {
        ApiClient.getDefaultService(MemberAssetApi::class.java)
            .getFrameList(position).request {
                onResponse { _, response: TitleBeanResponse? ->
                    view.showContentList(
                        response?.item_list, show, position
                    )
                }
                onError { _, _ ->
                    view.showLoadFailed(show, position)
                }
                onFailure { _, _ ->
                    view.showLoadFailed(show, position)
                }
            }
    }

    /**
     * Sends the same request as onContentSelected with first argument 0; on success the bean goes
     * back through dressUpSuccess.
     */
    override fun onContentUsed(title: DressUpContentBean, position: Int) {
        var package_gift_id = title.package_gift_id
        var id = title.id
        val api = ApiClient.getDefaultService(MemberAssetApi::class.java)
        api.wearAvatarFrameAgain(
            0, package_gift_id, id, DranoLorState.liveRoom?.id ?: ""
        )
            .request {
                onResponse { _, _ ->
                    view.dressUpSuccess(title, position)
                }
                onError { _, _ ->
                    view.dressUpFail(position)
                }
                onFailure { _, _ ->
                    view.dressUpFail(position)
                }
            }
    }

    companion object
}
