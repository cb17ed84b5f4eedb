/*
 * Links gift-panel callbacks to member-asset network calls and reports each outcome to the
 * MountCallback view. showEmpty fetches the mount shop list and showLoading fetches the owned
 * list. onGiftSent and onGiftSelected call actMount with 1 or 0, and onGiftUsed buys a mount. A
 * single loading flag blocks a second purchase until the first request's response, error or
 * failure clears it.
 */
package app.gift.mount

import app.net.request.enqueueResponse
import app.network.ApiClient
import app.router.Router2
import com.cydanix.core.common.data.gift.Gift
import lordetra.GiftEventListener
import lordetra.MountCallback
import member.asset.api.MemberAssetApi

class MountPresenter(val view: MountCallback) : GiftEventListener {

    /**
     * Used only by onGiftUsed. Every path that sets it clears it again, except the
     * reject-while-busy path, which leaves it set.
     */
    private var loading = false

    companion object {
        /**
         * Writes the purchase guard directly, outside the request callbacks that normally clear
         * it.
         */
        fun setLoading(mountPresenter: MountPresenter, b: Boolean) {
            mountPresenter.loading = b
        }

    }

    override fun showEmpty(isMyMount: Boolean) {
        // Fetches the shop list and passes isMyMount through unchanged. A null response gives
        // showMountList a null list.
        enqueueResponse(ApiClient.instance.getDefaultService(MemberAssetApi::class.java).getMountShopList(), false) {
            setOnResponse { call, response ->
                view.showMountList(response?.gift, isMyMount)
            }
            setOnFailure { call, error ->
                view.showLoadFailed(isMyMount)
            }
            setOnError { call, error ->
                view.showLoadFailed(isMyMount)
            }
        }
    }

    override fun showLoading(isMyMount: Boolean) {
        // Same shape as showEmpty, but for the owned list.
        enqueueResponse(ApiClient.instance.getDefaultService(MemberAssetApi::class.java).getMountOwnList(), false) {
            setOnResponse { call, response ->
                view.showMountList(response?.gift, isMyMount)
            }
            setOnFailure { call, error ->
                view.showLoadFailed(isMyMount)
            }
            setOnError { call, error ->
                view.showLoadFailed(isMyMount)
            }
        }
    }

    override fun onGiftSelected(gift: Gift, position: Int) {
        val mount = gift.mount
        val mountId = mount?.mount_id
        // With no mount id, no request is sent and the failure goes to the view with the same
        // position.
        if (mountId == null) {
            view.takeOffFail(position)
            return
        }
        val api = ApiClient.instance.getDefaultService(MemberAssetApi::class.java)
        // This 0 and the 1 in onGiftSent are the only difference between the two actMount calls.
        enqueueResponse(api.actMount(0, mountId), false) {
            setOnResponse { call, response -> view.takeOffSuccess(position) }
            setOnError { call, error -> view.takeOffFail(position) }
            setOnFailure { call, throwable -> view.takeOffFail(position) }
        }

    }

    override fun onGiftUsed(gift: Gift) {
        // A tap during a pending purchase is rejected without a request, and the flag stays set.
        if (loading) {
            view.buyMountFailed("正在购买..")
            return
        }
        loading = true
        val mount = gift.mount
        val mountId = mount?.mount_id
        if (mountId == null) {
            view.buyMountFailed("购买失败，无法获取坐骑id")
            // Cleared here because no callback will run to clear it.
            loading = false
            return
        }
        // A missing or non-Int router result falls back to room 0.
        var roomId = Router2.navigateUrl("/get/room_id") as? Int
        if (roomId == null) {
            roomId = 0
        }
        val api = ApiClient.instance.getDefaultService(MemberAssetApi::class.java)
        // Sends gift.id, not the mount id checked above.
        enqueueResponse(api.buyMount(gift.id, roomId), false) {
            setOnResponse { call, response ->
                view.buyMountSuccess("购买成功")
                loading = false
            }
            setOnError { call, error ->
                view.buyMountFailed("购买失败")
                loading = false
            }
            // Network failure clears the flag and reports to the view, like the error branch
            // above.
            setOnFailure { call, throwable ->
                view.buyMountFailed("购买失败")
                loading = false
            }
        }
    }

    override fun onGiftSent(gift: Gift, position: Int) {
        val mount = gift.mount
        val mountId = mount?.mount_id
        if (mountId == null) {
            view.dressUpFail(position)
            return
        }
        val api = ApiClient.instance.getDefaultService(MemberAssetApi::class.java)
        enqueueResponse(api.actMount(1, mountId), false) {
            setOnResponse { call, response -> view.dressUpSuccess(gift, position) }
            setOnError { call, error -> view.dressUpFail(position) }
            setOnFailure { call, throwable -> view.dressUpFail(position) }
        }
    }

}
