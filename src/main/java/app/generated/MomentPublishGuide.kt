/*
 * Drives the steps around publishing a moment: it loads the close-friend list and either posts a
 * LuckyBagBean event or opens /moment/type, shows a reward detail dialog from route values,
 * exposes the reward promotion request as a ResultLiveData, and decides whether to queue the
 * add-close-friend guide. The member store is the shared state. getCloseFriends writes
 * check_close_friend_sum, and checkAddFriendDialog later reads it to decide on the guide. Because
 * of that, checkAddFriendDialog acts on whatever count was last saved.
 */
package app.generated

import app.base2.EventBus
import app.config6.ConfigManager
import app.event.LuckyBagBean
import com.daltavia.business.moment.publish.bean.InviteBean
import com.daltavia.feature.moment.common.bean.MomentQueryFriends
import callback.RouterCallback as ResultLiveData
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.moment.api2.MomentApi
import app.moment.tracking.MomentTracker
import app.net.request.ResponseCallback
import app.network.ApiClient
import app.router.Router2
import app.storage4.KvStoreManager
import retrofit2.Callback
import retrofit2.Response
import app.util.TimeFormatter
import java.util.Date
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

    val log = Logger2.createLogger("moment-publish")

    /**
     * Of the methods here, only getCloseFriends writes this, setting it back to false when close
     * friends exist.
     */
    var dialogShowing = false

    /** True while a take-shot route of the publish guide is open; MainActivity skips its clipboard invite check then. */
    var isRouteTakeShot = false

    /** Set by MainFragment when the member has just registered (the guide flow runs for new members). */
    var isNewRegister = false
        private set

    /**
     * This is the only way outside this object to change isNewRegister, because its setter is
     * private.
     */
    fun setNewRegister(newRegister: Boolean) {
        isNewRegister = newRegister
    }

    /**
     * The default instance leaves fastMomentStrategy null.
     */
    data class Config(@JvmField var fastMomentStrategy: (() -> Boolean)? = null)
    private var config = Config()

    private fun getMomentService() = ServiceLocator.getService(MomentTracker::class.java)


    /**
     * Network failures, unsuccessful HTTP responses and non-zero codes are all ignored silently,
     * so nothing is saved or shown for them.
     */
    fun getCloseFriends(requireRoute: Route2) {
        ApiClient.getDefaultService(MomentApi::class.java).getQueryFriends().enqueue(object : Callback<ResponseBaseBean<MomentQueryFriends?>?> {
            override fun onFailure(call: Call<ResponseBaseBean<MomentQueryFriends?>?>, t: Throwable) {}

            override fun onResponse(call: Call<ResponseBaseBean<MomentQueryFriends?>?>, response: Response<ResponseBaseBean<MomentQueryFriends?>?>) {
                if (response.isSuccessful) {
                    // A missing body or code counts as -1 here, so it never passes as success.
                    if ((response.body()?.code ?: -1) == 0) {
                        UserSession.getMemberStore().getMember().also {
                            // A null data or list saves 0. For example, a list of 3 saves 3 and
                            // then posts the event, while a null list saves 0 and opens
                            // /moment/type.
                            it.check_close_friend_sum = response.body()?.data?.list?.size ?: 0
                            UserSession.getMemberStore().saveMember2(it)
                        }
                        val _size = response.body()?.data?.list?.size
                        if (_size != null && _size > 0) {
                            dialogShowing = false
                            EventBus.post(LuckyBagBean())
                        } else {
                            Router2.build("/moment/type").navigate()
                        }
                    }
                }
            }
        })
    }

    // Nothing is done for this route.
    fun handleRoute(route: Route2) {
    }


    /**
     * Each of the four route strings is passed to bindData as it is, and the dialog is shown
     * through NavManager.
     */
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
     * The ResultLiveData is returned at once and gets its value later from the callback. Every
     * error path sets null, so an observer cannot tell a failure apart from a null bean.
     */
    fun getMomentAwardPromote(requireRoute: Route2): ResultLiveData<MomentRewardBean?> {
        val liveData = ResultLiveData<MomentRewardBean?>()
        @Suppress("UNCHECKED_CAST")
        val call = ApiClient.getDefaultService(MomentApi::class.java).getMomentAwardPromote() as Call<ResponseBaseBean<MomentRewardBean>>
        call.enqueue(object : ResponseCallback<MomentRewardBean>() {
            override fun onSuccess(call: Call<ResponseBaseBean<MomentRewardBean>>, bean: MomentRewardBean?) {
                liveData.setValue(bean)
            }

            override fun onError(call: Call<ResponseBaseBean<MomentRewardBean>>, result: ApiResult?) {
                liveData.setValue(null)
            }

            override fun onFail(call: Call<ResponseBaseBean<MomentRewardBean>>, t: Throwable) {
                liveData.setValue(null)
            }
        })
        return liveData
    }
/**
 * The config flags and the saved close-friend count are read once, before the request, and the
 * callback uses those captured values.
 */
fun checkAddFriendDialog(requireRoute: Route2) {
    val _close_friends = UserSession.getMemberStore().getMember().check_close_friend_sum
    val open_b = ConfigManager.getModuleConfigPref().get()?.recommend_function?.b_popup
    val daily_pop = ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.popup_switch?.daily_popup_switch
    val isTodayShow = TimeFormatter.isToday(Date(KvStoreManager.getStore().getLong("user_has_show_dialog")))
    log.i(TAG, "checkAddFriendDialog, isTodayShow =$isTodayShow")
    // A logged-out user, or a saved show time that falls on today, stops the check before any
    // request is made.
    if (!UserSession.isLoggedIn() || isTodayShow) {
        return
    }

    val call = ApiClient.getDefaultService(MomentApi::class.java).hasInvited()
    call.enqueue(object : Callback<ResponseBaseBean<InviteBean?>?> {
        override fun onFailure(call: Call<ResponseBaseBean<InviteBean?>?>, t: Throwable) {}

        override fun onResponse(call: Call<ResponseBaseBean<InviteBean?>?>, response: Response<ResponseBaseBean<InviteBean?>?>) {
            if (response.isSuccessful && response.body()?.code == 0) {
                UserSession.getMemberStore().getMember().also {
                    it.has_invited = response.body()?.data?.has_invited
                    UserSession.getMemberStore().saveMember2(it)
                }

                // This is read back from the store rather than from the response, and a null
                // has_invited counts as not invited.
                val hasInvite = UserSession.getMemberStore().getMember().has_invited ?: false
                log.i(TAG, "checkAddFriendDialog, OpenB =$open_b, size =$_close_friends, hasInvite = $hasInvite, dailyPop =$daily_pop, closeFriendSum =$_close_friends")
                // Popup B, or the daily popup for users who already invited, suppresses the guide
                if (open_b == true || daily_pop == true && hasInvite) {
                    return
                }

                // A null count is treated as 0, so 0 or 1 queues the guide after 1000 ms, while 2
                // or more does not.
                if ((_close_friends ?: 0) < 2) {
                    MainDispatcher.postDelayed(1000) {
                        DialogQueueManager.enqueue(AddCloseFriendGuideDialogFragment.newInstance())
                    }
                }
            }
        }
    })
}

}
