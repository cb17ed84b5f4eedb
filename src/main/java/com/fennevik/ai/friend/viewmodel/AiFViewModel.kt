/*
 * Holds the state of the AI friend screen. It fetches recommended anchors, submits message
 * feedback, sends greetings and reads report options from the stored configuration. Each outcome
 * is posted to its own WrapLivedata, which the getters expose. Network calls go through
 * enqueueResponse on the AiFriendApi service, with separate success, failure and error callbacks.
 * Greeting state is kept in two places: a set of targets already greeted, and a map of last
 * request times used to throttle repeats.
 */
package com.fennevik.ai.friend.viewmodel

import androidx.lifecycle.ViewModel
import com.fennevik.ai.friend.api.request.ParamFeedback
import com.fennevik.ai.friend.bean.AiRecommendAnchor
import com.cydanix.feature.config.bean.AiReportOptionBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import app.config6.ConfigManager as ConfigStore
import app.net.request.enqueueResponse
import app.net.request.ApiErrorHandler as ExceptionLogger
import app.coroutine2.Globals.AppContext as AppContextHolder
import app.coroutine2.Globals.ToastUtils
import app.network.ApiClient as ServiceManager
import lib.feature.ai.friend.api.AiFriendApi

class AiFViewModel : ViewModel() {

    fun getRecommendKeyword() = recommendKeyword

    /**
     * The keyword is stored before the request, so getRecommendKeyword reports the latest
     * requested keyword even while the request is pending. Both failure and error post null, so
     * observers must treat null as "no result".
     */
    fun fetchRecommendAnchors(keyword: String?) {
        recommendKeyword = keyword
        enqueueResponse(ServiceManager.instance.getDefaultService(AiFriendApi::class.java).getRecommendAnchors(keyword), false) {
            onSuccess { call, list ->
                recommendAnchors.postValue(list)
            }
            onFailure { call, error ->
                recommendAnchors.postValue(null)
                // Only a failure that carries a Throwable shows a message. A null error just
                // clears the list.
                error?.let {
                    ToastUtils.show(ExceptionLogger.getErrorMessage(AppContextHolder.getContext(), it))
                }
            }
            onError { _, _ ->
                recommendAnchors.postValue(null)
            }
        }
    }

    fun submitFeedback(id: Long?, feedbackTypes: Array<Int?>) {
        // A null id returns before any request, so feedbackResult is not posted.
        id ?: return ToastUtils.show("反馈失败，找不到消息id")
        val feedback = ParamFeedback().also {
            it.id = id
            it.type = feedbackTypes
        }
        // Only success posts, and it always posts true. Observers never receive false from this
        // path.
        enqueueResponse(ServiceManager.instance.getDefaultService(AiFriendApi::class.java).feedback(feedback), false) {
            onSuccess { call, response ->
                feedbackResult.postValue(true)
            }
            onFailure(ErrorToastCallback)
            onError(EmptyApiResultCallback)
        }
    }

    /**
     * This is true only after a greeting has succeeded in this ViewModel instance. Nothing here
     * clears the set.
     */
    fun isSayHiSent(targetId: String): Boolean {
        return sayHiTargetSet.contains(targetId)
    }

    fun sayHi(targetId: String) {
        // A target with no entry gets 0, so its first call always passes the one-second check.
        val lastRequestTime = sayHiRequestMap[targetId] ?: 0L
        // Ignore repeated greetings to the same target within one second
        if (System.currentTimeMillis() - lastRequestTime <= 1000) return
        // Stamping before the request blocks a second tap while the first is still in flight. For
        // example, calls at t=5000 and t=5800 give 800 <= 1000, so the second call returns.
        sayHiRequestMap[targetId] = System.currentTimeMillis()
        enqueueResponse(ServiceManager.instance.getDefaultService(AiFriendApi::class.java).sayHi(targetId), false) {
            onSuccess { call, response ->
                sayHiTarget.postValue(targetId)
                sayHiTargetSet.add(targetId)
                ToastUtils.show("打招呼成功")
                // The timestamp is set before the request and refreshed again after success.
                sayHiRequestMap[targetId] = System.currentTimeMillis()
            }
            onFailure { call, error ->
                error?.let {
                    ToastUtils.show(ExceptionLogger.getErrorMessage(AppContextHolder.getContext(), it))
                }
                // Resetting to 0 lets a failed greeting be retried at once.
                sayHiRequestMap[targetId] = 0
            }
            onError { call, result ->
                sayHiRequestMap[targetId] = 0
            }
        }
    }

    fun loadReportOptions() {
        // A missing config or a null ai_friend_cfg posts null. A stored object of another type
        // makes the cast throw.
        val options = (ConfigStore.getConfigPref().get() as AppConfiguration?)?.ai_friend_cfg?.report_options
        reportOptions.postValue(options)
    }

    fun getRecommendAnchors() = recommendAnchors

    fun getSayHiTarget() = sayHiTarget

    fun getFeedbackResult() = feedbackResult

    fun getReportOptions() = reportOptions

    private val recommendAnchors = WrapLivedata<List<AiRecommendAnchor>>()

    private var recommendKeyword: String? = null

    private var sayHiTarget = WrapLivedata<String>()

    private var feedbackResult = WrapLivedata<Boolean>()

    private var reportOptions = WrapLivedata<List<AiReportOptionBean>>()

    private val sayHiTargetSet = HashSet<String>()

    private val sayHiRequestMap = HashMap<String, Long>()
}
