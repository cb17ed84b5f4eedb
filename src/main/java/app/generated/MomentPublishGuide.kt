package app.generated

import app.base2.EventBus
import app.config6.ConfigManager
import app.event.LuckyBagBean
import app.lifecycle.ResultLiveData
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.moment.api2.MomentApi
import app.moment.tracking.MomentTracker
import app.net.request.ResponseCallback
import app.network.ApiClient
import app.router.Router2
import app.storage4.KvStoreManager
import async.Async
import com.luck.picture.lib.tools.DateUtils
import com.daltavia.business.moment.publish.ui.publish.dialog.AddCloseFriendGuideDialogFragment
import com.daltavia.business.moment.publish.ui.publish.dialog.PublishMomentRewardDetailDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.feature.moment.common.bean.MomentRewardBean
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import retrofit2.Call
import route2.Route2
import session.UserSession

object MomentPublishGuide {

    private val TAG = MomentPublishGuide::class.java.simpleName

    private val log = Logger2.createCustomLogger("moment-publish")

    var dialogShowing = false

    data class Config(@JvmField var fastMomentStrategy: (() -> Boolean)? = null)
    private var config = Config()

    private fun getMomentService() = ServiceLocator.getService(MomentTracker::class.java)


    fun getCloseFriends(requireRoute: Route2) {
        Async.execute(ApiClient.getDefaultService(MomentApi::class.java).getQueryFriends()) {
            handleResponse { call, response ->
                if (response.isSuccessful) {
                    // A missing body or code is mapped to -1, so only an explicit code 0 updates
                    // the member.
                    if ((response.body()?.code ?: -1) == 0) {
                        UserSession.providerMemberStore().member.also {
                            // An empty or missing list stores 0, which later makes
                            // checkAddFriendDialog show its guide.
                            it.check_close_friend_sum = response.body()?.data?.list?.size ?: 0
                            UserSession.providerMemberStore().saveMember2(it)
                        }
                        val _size = response.body()?.data?.list?.size
                        // With at least one close friend the flag is cleared and a LuckyBagBean is
                        // posted; otherwise the user is sent to the moment type page.
                        if (_size != null && _size > 0) {
                            dialogShowing = false
                            EventBus.post(LuckyBagBean())
                        } else {
                            Router2.build("/moment/type").navigate()
                        }
                    }
                }
            }
        }
    }

    // Nothing is done for this route.
    fun handleRoute(route: Route2) {
    }


    fun showRewardDetailDialog(requireRoute: Route2) {
        val previewUrl = requireRoute.getString("preview_url")
        val rewardName = requireRoute.getString("reward_name")
        val rewardTime = requireRoute.getString("reward_time")
        val rewardDesc = requireRoute.getString("reward_desc")
        NavManager.instance.showDialog(
                PublishMomentRewardDetailDialog().apply {
                    bindData(previewUrl, rewardName, rewardTime, rewardDesc)
                }
        )
    }

    /**
     * The returned LiveData receives null on both an error result and a transport failure, so
     * observers cannot tell these apart from a null success body.
     */
    fun getMomentAwardPromote(requireRoute: Route2): ResultLiveData<MomentRewardBean> {
        val liveData = ResultLiveData<MomentRewardBean>()
        val call = ApiClient.getDefaultService(MomentApi::class.java).getMomentAwardPromote()
        call.enqueue(object : ResponseCallback<MomentRewardBean>() {
            override fun onSuccess(call: Call<ResponseBaseBean<MomentRewardBean>>, bean: MomentRewardBean?) {
                liveData.postValue(bean)
            }

            override fun onError(call: Call<ResponseBaseBean<MomentRewardBean>>, result: ApiResult?) {
                liveData.postValue(null)
            }

            override fun onFail(call: Call<ResponseBaseBean<MomentRewardBean>>, t: Throwable) {
                liveData.postValue(null)
            }
        })
        return liveData
    }
/**
 * Shows the add-close-friend guide at most once per day check, only for logged-in users, and only
 * after the server confirms the invite status.
 */
fun checkAddFriendDialog(requireRoute: Route2) {
    // Read before the network call, so the count is whatever getCloseFriends last saved, not
    // refreshed here.
    val _close_friends = UserSession.providerMemberStore().member.check_close_friend_sum
    val open_b = ConfigManager.moduleConfigPref.get()?.recommend_function?.b_popup
    val daily_pop = ConfigManager.moduleConfigPref.get()?.tt_ab_switch?.popup_switch?.daily_popup_switch
    // The stored value is read as a timestamp; if the key is absent the default is passed to
    // isToday, so the guide is treated as not shown today.
    val isTodayShow = DateUtils.isToday(KvStoreManager.getStore().getLong("user_has_show_dialog"))
    log.info("checkAddFriendDialog, isTodayShow =$isTodayShow")
    if (!UserSession.isLoggedIn() || isTodayShow) {
        return
    }

    val call = ApiClient.getDefaultService(MomentApi::class.java).hasInvited()
    Async.execute(call) {
        handleResponse { call, response ->
            if (response.isSuccessful && response.body()?.code == 0) {
                // The invite flag is saved to the member store before the checks below, so it
                // persists even when the guide is suppressed.
                UserSession.providerMemberStore().member.also {
                    it.has_invited = response.body()?.data?.has_invited
                    UserSession.providerMemberStore().saveMember2(it)
                }

                val hasInvite = UserSession.providerMemberStore().member.has_invited ?: false
                log.info("checkAddFriendDialog, OpenB =$open_b, size =$_close_friends, hasInvite = $hasInvite, dailyPop =$daily_pop, closeFriendSum =$_close_friends")
                // Popup B, or the daily popup for users who already invited, suppresses the guide
                if (open_b == true || daily_pop == true && hasInvite) {
                    return@handleResponse
                }

                // A null or zero count counts as below 2, so users with fewer than two close
                // friends get the guide.
                if ((_close_friends ?: 0) < 2) {
                    // Enqueued on the main thread after a one second delay rather than shown at
                    // once.
                    MainDispatcher.postDelayed(1000) {
                        DialogQueueManager.enqueue(AddCloseFriendGuideDialogFragment.newInstance())
                    }
                }
            }
        }
    }
}

}
