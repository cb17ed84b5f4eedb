/*
 * Fetches avatar-frame item lists, buys frames, and puts them on or takes them off, reporting each
 * outcome to the GiftAvatarCallback view. Each method sends one MemberAssetApi request through
 * ApiClient's default service and routes its success, error or failure callback to a matching view
 * method. The class keeps no state besides the view reference, so the methods can be called in any
 * order. Buy and wear outcomes are also logged through DressupTracker, keyed by gift id.
 */
package app.gift.mount

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dress_up_mall.event.EventUpdateBalance
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PartyPageType
import app.base2.EventBus
import lordetra.GiftActionCallback
import lordetra.GiftAvatarCallback
import java.util.UUID
import app.live.room.DranoLorState
import member.asset.api.MemberAssetApi
import app.network.ApiClient
import app.net.request.request
import session.UserSession
import app.tracking2.DressupTracker

class GiftPanelPresenter(val view: GiftAvatarCallback) : GiftActionCallback {

    /**
     * isLive is passed unchanged to whichever view method runs. A null response body gives
     * showGiftAvatarList a null list instead of calling showLoadFailed.
     */
    override fun showLoading(isLive: Boolean) {
        ApiClient.instance.getDefaultService(MemberAssetApi::class.java).getFrameShopList().request {
            onSuccess { _, data ->
                view.showGiftAvatarList(data?.item_list, isLive)
            }
            onError { _, _ ->
                view.showLoadFailed(isLive)
            }
            onFailure { _, _ ->
                view.showLoadFailed(isLive)
            }
        }
    }

    override fun showEmpty(isLive: Boolean) {
        // Requests gifts of the AVATAR box type for the current user. With no user id, an empty
        // string is sent and the request still goes out. Error and failure are handled the same
        // way as in showLoading.
        ApiClient.instance.getDefaultService(MemberAssetApi::class.java).getGiftList(BoxType.AVATAR.value, UserSession.getUserId() ?: "")
            .request {
                onSuccess { _, data ->
                    view.showGiftAvatarList(data?.gift, isLive)
                }
                onError { _, _ ->
                    view.showLoadFailed(isLive)
                }
                onFailure { _, _ ->
                    view.showLoadFailed(isLive)
                }
            }
    }


    override fun onGiftSent(gift: Gift, position: Int) {
        var member = UserSession.getSession().member
        var src = "rose"
        // cost_type picks the currency label. 1 gives "piglet", while 0 and any unmatched value
        // keep "rose", so cost_type 2 stays "rose" from the initial assignment.
        when (gift.cost_type) {
            0 -> {
                src = "rose"
            }
            1 -> {
                src = "piglet"
            }
        }
        // Buys a quantity of 1, with a new random UUID generated on every call. The room id falls
        // back to "1" when there is no live room, whereas both wearAvatarFrame calls send "".
        ApiClient.instance.getDefaultService(MemberAssetApi::class.java).sendGift(gift.id, gift.package_gift_id, 1, AppFlavor.CYDANIX.value, PartyPageType.SHOP.value ?: "", DranoLorState.instance.liveRoom?.id ?: "1", BoxType.AVATAR.value, member.id ?: "", src, UUID.randomUUID().toString()).request {
            onSuccess { _, data ->
                if (data != null) {
                    view.onBuySuccess(data, gift, position)
                    DressupTracker.trackDressup("onBuySuccess",HashMap<String, String>().apply {
                        put("giftId", gift.id.toString())
                    })
                } else {
                    view.onBuyFailed()
                    DressupTracker.trackDressup("onBuyFailed",HashMap<String, String>().apply {
                        put("giftId", gift.id.toString())
                    })
                }
                // The balance refresh is posted whether or not data was null.
                EventBus.post(EventUpdateBalance())
            }
            // Like onError, this path gives the view a callback, and the balance is refreshed.
            onFailure { _, _ ->
                view.onBuyFailed()
                EventBus.post(EventUpdateBalance())
            }
            // Calls onBuyException rather than onBuyFailed and records no tracker event.
            onError { _, _ ->
                view.onBuyException()
            }
        }
    }


    override fun onGiftSelected(gift: Gift, position: Int) {
        // Passing 0 here and 1 in onGiftUsed is the only difference between the two
        // wearAvatarFrame calls. The view reports their results as dress-up and take-off.
        ApiClient.instance.getDefaultService(MemberAssetApi::class.java).wearAvatarFrame(0, gift.package_gift_id, gift.id, DranoLorState.instance.liveRoom?.id ?: "").request {
            onSuccess { _, _ ->
                view.dressUpSuccess(gift, position)
                DressupTracker.trackDressup("dressUpSuccess",HashMap<String, String>().apply {
                    put("giftId", gift.id.toString())
                })
            }
            onFailure { _, _ ->
                view.dressUpFail(position)
                DressupTracker.trackDressup("dressUpFail",HashMap<String, String>().apply {
                    put("giftId", gift.id.toString())
                })
            }
            onError { _, _ ->
                view.dressUpFail(position)
                DressupTracker.trackDressup("dressUpFail",HashMap<String, String>().apply {
                    put("giftId", gift.id.toString())
                })
            }
        }
    }

    override fun onGiftUsed(gift: Gift, position: Int) {
        // onFailure and onError both call takeOffFail and log the same event, so neither the view
        // nor the tracker can tell them apart.
        ApiClient.instance.getDefaultService(MemberAssetApi::class.java).wearAvatarFrame(1, gift.package_gift_id, gift.id, DranoLorState.instance.liveRoom?.id ?: "").request {
            onSuccess { _, _ ->
                view.takeOffSuccess(position)
                DressupTracker.trackDressup("takeOffSuccess",HashMap<String, String>().apply {
                    put("giftId", gift.id.toString())
                })
            }
            onFailure { _, _ ->
                view.takeOffFail(position)
                DressupTracker.trackDressup("takeOffFail",HashMap<String, String>().apply {
                    put("giftId", gift.id.toString())
                })
            }
            onError { _, _ ->
                view.takeOffFail(position)
                DressupTracker.trackDressup("takeOffFail",HashMap<String, String>().apply {
                    put("giftId", gift.id.toString())
                })
            }
        }
    }

}
