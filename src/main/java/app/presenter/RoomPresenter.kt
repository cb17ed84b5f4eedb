/*
 * Sends live-room actions to LiveRoomApi and passes matching results to an optional
 * RelationCallback view; while view is null, results are dropped. Each request takes a (Boolean,
 * Any?) callback, and the presenter checks the payload type before using it. Some requests use
 * private callback classes: one turns the payload into a nullable Gift for the caller, and two
 * ignore the result entirely.
 */
package app.presenter

import app.dranolor.callback.RelationCallback
import app.live.api.LiveRoomApi
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import app.services.ServiceLocator

/**
 * 直播房间业务逻辑分发
 */
class RoomPresenter(
    var view: RelationCallback?,
    var repository: LiveRoomApi
) {

    /**
     * 练功房状态变化
     */
    fun refreshTrainingState(id: String?, state: Int) {
        // Only a successful DranoLorRoom with a non-null show_type updates the view; failures
        // are silent.
        repository.changeMicState(id, state) { isSuccess, data ->
            if (isSuccess) {
                (data as? DranoLorRoom)?.show_type?.let {
                    view?.refreshTrainingState(it)
                }
            }
        }
    }

    /**
     * 刷新麦上用户之间的关系
     */
    fun loadGuestsRelation(type: Int, index: Int, one_id: String, other_id: String) {
        // The success flag is ignored; any AllRelationWrapper payload refreshes the guests'
        // relation, and any other payload is dropped.
        repository.lockMic(type, index, one_id, other_id) { _, result ->
            if (result is AllRelationWrapper) {
                view?.refreshGuestsRelation(result)
            }
        }
    }

    /**
     * 重新加载我和麦上用户之间的关系
     */
    fun loadMeAndGuestRelation(type: Int, index: Int, one_id: String, other_id: String) {
        // Equal ids are tracked as a live_params_exception event with scene
        // refresh_relation_with_guest and no request is sent; if no MomentTracker is registered,
        // nothing happens.
        if (one_id == other_id) {
            // 两个id相同时只上报异常，不再请求
            ServiceLocator.lookup(MomentTracker::class.java)?.track(TrackEvent("live_params_exception").also {
                it.put("scene", "refresh_relation_with_guest")
            })
        } else {
            repository.lockMic(type, index, one_id, other_id) { _, result ->
                if (result is AllRelationWrapper) {
                    view?.refreshMeAndGuestRelation(result)
                }
            }
        }
    }

    /**
     * 获取礼物信息
     */
    fun getGift(gift_id: Int?, callback: (Gift?) -> Unit) {
        // The caller's callback always runs once per response, with the Gift or with null.
        repository.sendGift(gift_id, LordeTra(callback))
    }

    /**
     * 上报忽略，不处理结果
     */
    fun reportIgnored(userId: String?) {
        repository.banUser(userId, IgnoreResultCallback())
    }

    /**
     * 静默提交
     */
    fun submitSilently(id: String?, num: Int) {
        repository.applyMicNum(id, num, DiscardResultCallback())
    }

    /**
     * 开始招募
     */
    fun startRecruit(mode: Int) {
        repository.setRoomMode(mode) { isSuccess, data ->
            if (isSuccess && data is SayHiResultBean) {
                view?.onRecruitStarted(data, mode)
            } else {
                view?.onRecruitFailed(mode)
            }
        }
    }

    /**
     * Handler with an empty body, so the ban result is discarded.
     */
    private class IgnoreResultCallback : (Boolean, Any?) -> Unit {
        override fun invoke(isSuccess: Boolean, data: Any?) {
        }
    }

    /**
     * Adapts the (Boolean, Any?) result to a Gift? callback and ignores the success flag.
     */
    private class LordeTra(private val callback: (Gift?) -> Unit) : (Boolean, Any?) -> Unit {
        override fun invoke(isSuccess: Boolean, data: Any?) {
            if (data is Gift) {
                callback(data)
            } else {
                callback(null)
            }
        }
    }

    private class DiscardResultCallback : (Boolean, Any?) -> Unit {
        override fun invoke(isSuccess: Boolean, data: Any?) {
        }
    }

}
