/*
 * Implements RoomImageCallback by passing each event to LiveRoomApi and reporting the outcome to a
 * BackgroundCallback view. A loaded background list gets a default entry placed before the
 * purchased items before it is shown. A background change notifies the view only on success. An
 * image upload reports either success or failure, with the payload cast to the expected bean type
 * or passed as null.
 */
package app.presenter

import app.dranolor.callback.BackgroundCallback
import app.dranolor.callback.RoomImageCallback
import app.live.api.LiveRoomApi
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.DranoLorBackgroundItemBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBackgroundResult
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveExchangeBgResult
import com.daltavia.core.common.api.ApiResult
import okhttp3.MultipartBody
import room.background.RoomBackground

/**
 * 背景相关逻辑
 */
class BackgroundPresenter(var view: BackgroundCallback, var repository: LiveRoomApi) : RoomImageCallback {

    /**
     * 请求背景列表信息
     */
    override fun onMemberSelected(member: Member?) {
        repository.loadMicQueue { isSuccess, any ->
            if (isSuccess) {
                // Any other payload type yields null; every later step then short-circuits, and
                // the view receives two null lists.
                val querySelfResult = (any as? PublicLiveBackgroundResult)
                // Makes buy_item_list non-null so the default entry can be inserted.
                querySelfResult?.buy_item_list = querySelfResult?.buy_item_list ?: arrayListOf()
                // 在已购列表首位插入默认背景
                val dranoLorBackgroundItemBean = DranoLorBackgroundItemBean()
                // The default entry uses id 0, is flagged as bought, and takes its image from
                // RoomBackground.
                dranoLorBackgroundItemBean.id = 0
                dranoLorBackgroundItemBean.name = "默认背景"
                dranoLorBackgroundItemBean.is_buy = true
                dranoLorBackgroundItemBean.img_url = RoomBackground.getRoomBackground()
                querySelfResult?.buy_item_list?.add(0, dranoLorBackgroundItemBean)
                view.showBackgroundList(querySelfResult?.buy_item_list, querySelfResult?.mall_item_list)
            }
        }
    }

    /**
     * 背景图更换
     */
    override fun onItemBackgroundChanged(room_id: String?, itemId: Int?, imageUrl: String?) {
        // A null room_id is sent as an empty string; on failure the view is not told.
        repository.queryMemberInfo(room_id ?: "", itemId) { isSuccess, _ ->
            if (isSuccess) {
                view.onChangeSuccess(itemId, imageUrl)
            }
        }
    }

    /**
     * upload room images
     */
    override fun uploadRoomImages(room_id: String?, item_id: Int?, list: ArrayList<MultipartBody.Part>?) {
        repository.uploadRoomImage(room_id, item_id, list) { isSuccess, any ->
            if (isSuccess) {
                view.onExchangeSuccess(any as? PublicLiveExchangeBgResult)
            } else {
                // On failure the payload is passed as ApiResult, or as null if it is some other
                // type.
                view.onExchangeFail(any as? ApiResult)
            }
        }
    }
}
