/*
 * Waiting screen for interest matching. startMatch sends a first matchTag request whose last
 * argument is 1, and on code 0 routes to this screen with the tag and topic. While resumed, the
 * fragment polls matchTag with last argument 0 every 3 s through mHandler, for at most 20 polls
 * over its lifetime. A reply with conversation ids plays the success animation and then opens the
 * chat, while an error text ends the screen. onPause clears queued polls and bumps mPollGeneration
 * so in-flight replies do not reschedule, onResume starts polling again, and mIsFinsih keeps
 * finish from popping twice.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.ChatMatchEntity
import com.cydanix.feature.echo.echo_api.bean.EchoTag
import com.cydanix.feature.echo.echo_api.bean.TopicItem
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.UiKitSVGAImageView

import app.text.StringUtils
import app.log4.Logger2
import app.network.ApiClient
import app.services.ServiceLocator
import app.tracking3.DurationEvent
import app.moment.tracking.MomentTracker as DurationTracker
import app.net.request.ApiErrorHandler as ErrorHandler
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.live.cpgift.NavManager as Navigator
import app.router.Router2
import echo.EchoApi
import lib.echo.feature.base.module.track.EchoTracker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InterestMatchFragment : BaseCommonFragment() {

    var topic: TopicItem? = null
    /**
     * Read on every poll; a null topic or tag sends null content or name and id 0.
     */
    var echoTag: EchoTag? = null
    private var conversationId: String? = null

    val mHandler = Handler()
    /**
     * Counts polls made and is never reset, so the limit of 20 spans pause and resume cycles.
     */
    private var mRequestCount = 0
    /**
     * A reply schedules the next poll only if this value is unchanged since its request was sent;
     * onPause increments it.
     */
    private var mPollGeneration = 0

    /**
     * Null before onCreate, false after it, and true once finish has run; finish acts only while
     * it is not true.
     */
    private var mIsFinsih: Boolean? = null

    /**
     * Timer reset in onResume, then recorded and sent to the duration tracker in onPause.
     */
    private val mBrowseDurationEvent = DurationEvent("screen_stay_duration", "duration")

    companion object {
        private const val TAG = "TagMatchActivity"

        // The tag and item go only into the navigation params, and navigation happens only on HTTP
        // success with code 0. A body error text is shown as a toast, and a non-2xx response goes
        // to ErrorHandler with the caller's context.
        fun startMatch(context: Context?, tag: EchoTag?, item: TopicItem?) {
            ApiClient.getDefaultService(EchoApi::class.java)
                .matchTag("", 0, "", 1)
                .enqueue(object : Callback<ResponseBaseBean<ChatMatchEntity>> {
                    override fun onFailure(
                        call: Call<ResponseBaseBean<ChatMatchEntity>>?,
                        t: Throwable?
                    ) {
                        ToastUtil.show("\u8bf7\u6c42\u9519\u8bef")
                    }

                    override fun onResponse(
                        call: Call<ResponseBaseBean<ChatMatchEntity>>?,
                        response: Response<ResponseBaseBean<ChatMatchEntity>>?
                    ) {
                        if (response?.isSuccessful == true) {
                            val bean = response.body()
                            if (bean != null && bean.code == 0) {
                                Router2.build("/echo/interest_match")
                                    .withParam("echo_tag", tag)
                                    .withParam("want_talk_topic", item)
                                    .navigate()
                            } else {
                                if (!StringUtils.isEmpty(bean?.error)) {
                                    ToastUtil.show(bean?.error)
                                }
                            }
                        } else {
                            ErrorHandler.handleResponse(context, response)
                        }
                    }
                })
        }
    }

    //结束匹配界面
    private fun finish() {
        // Guards against a second pop, for example when both animation callbacks reach
        // jumpConversation.
        if (mIsFinsih == true) {
            return
        }
        mIsFinsih = true
        Navigator.popBackStack()
    }

    //每3秒请求页面一次
    private fun getMatchData() {
        // Captures the generation now so the callback can tell whether a pause happened while the
        // request was in flight.
        val generation = mPollGeneration
        ApiClient.getDefaultService(EchoApi::class.java)
            .matchTag(topic?.content, echoTag?.id ?: 0, echoTag?.name, 0)
            .enqueue(object : Callback<ResponseBaseBean<ChatMatchEntity>> {
                override fun onFailure(call: Call<ResponseBaseBean<ChatMatchEntity>>?, t: Throwable?) {
                    // No next poll is scheduled here, so a network failure stops polling until the
                    // next onResume.
                    ErrorHandler.showException(context, t)
                }

                override fun onResponse(call: Call<ResponseBaseBean<ChatMatchEntity>>?, response: Response<ResponseBaseBean<ChatMatchEntity>>?) {
                    if (response?.isSuccessful == true) {
                        val bean = response.body()
                        // A match needs code 0 and at least one conversation id, and only the
                        // first id is used; returning here ends the polling.
                        if (bean?.code == 0 && bean.data?.conversationids?.isNotEmpty() == true) {
                            conversationId = bean.data?.conversationids?.firstOrNull()
                            onMatchSuccess()
                            Logger2.d("getMatchData", "matching :: ->")
                            return
                        } else {
                            // A non-matching reply with error text ends the screen. One without
                            // text, or a non-2xx response, falls through to schedule the next
                            // poll.
                            if (!StringUtils.isEmpty(bean?.error)) {
                                ToastUtil.show(bean?.error)
                                finish()
                                Logger2.d("getMatchData", "matching :: ->")
                                return
                            }
                        }
                    }
                    if (generation == mPollGeneration) {
                        getNetData()
                    }
                    Logger2.d("getMatchData", "matching :: ->")
                }
            })
    }

    /**
     * Queues one run 3000 ms later. Runs 1 to 20 each send a poll, taking the count to 20, and the
     * 21st run shows the toast and pops, so the give-up comes no sooner than about 63 s.
     */
    private fun getNetData() {
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                if (mRequestCount < 20) {
                    getMatchData()
                    mRequestCount++
                } else {
                    ToastUtil.show("\u5f53\u524d\u6ca1\u6709\u5408\u9002\u7684\u4eba\uff0c\u8bf7\u7a0d\u540e\u518d\u6765\u54e6")
                    Navigator.popBackStack()
                }
            }
        }, 3000)
    }

    private fun initSVGAView() {
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.setmLoops(0)
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.showEffect("echo_matching.svga", null)
    }

    private fun jumpConversation() {
        Logger2.d(TAG, "jumpConversation :: ")
        // With no id, nothing happens and the screen stays as it is.
        if (conversationId != null) {
            finish()
            Logger2.d(TAG, "jumpConversation :: Navigator.popBack()")
            Router2.build("/msg/conversation_detail")
                .withParam("conversation_id", conversationId)
                .withParam("conversation_sync", true)
                .navigate()
        }
    }

    override fun layoutId(): Int {
        return R.layout.echo_activity_tag_match
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router2.inject(this)

        mIsFinsih = false
    }

    override fun onDestroyView() {
        // Stops the animation while the view still exists, before the base class tears it down.
        view?.findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.stopEffect()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.d(TAG, "onDestroy :: ")
        // Drops any poll still queued so it cannot fire after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
        mBrowseDurationEvent.recordDuration()
        ServiceLocator.get(DurationTracker::class.java)?.track(mBrowseDurationEvent)
        // Stopping polls on pause and restarting them in onResume keeps the network from being
        // polled in the background. A response already in flight does not schedule another poll.
        mHandler.removeCallbacksAndMessages(null)
        mPollGeneration++
    }

    override fun onResume() {
        super.onResume()
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
        EchoTracker.trackPage("cydanix_wait")
        mBrowseDurationEvent.resetTimer()
        // Each resume queues a fresh poll 3 s later, and the count keeps its earlier value.
        getNetData()
    }

    private fun onMatchSuccess() {
        Logger2.d(TAG, "onMatchSuccess :: ")
        // A reply can arrive after the view is gone; this return keeps requireView from throwing.
        if (view == null) return
        requireView().findViewById<TextView>(R.id.tv_match_text)?.text = "\u5339\u914d\u6210\u529f"
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.stopEffect()
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.setmLoops(1)
        // The chat opens when the success animation ends, or at once when it cannot be played.
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.showEffect("echo_heart_match_success.svga", object : UiKitSVGAImageView.Callback {
            override fun onSuccess(view: UiKitSVGAImageView) {}
            override fun onError() = jumpConversation()
        })
        // The same view also gets an SVGACallback, whose onFinished opens the chat when the
        // animation completes.
        requireView().findViewById<SVGAImageView>(R.id.iv_svga)?.callback = object : SVGACallback {
            override fun onFinished() {
                Logger2.d(TAG, "onFinished :: ")
                jumpConversation()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    private fun showPreventDialog() {
        EchoTracker.trackEvent("cydanix_wait_exit")
        // onConfirmClick only dismisses the dialog and keeps waiting; onCancelClick tracks the
        // exit action and leaves through finish.
        CustomTextHintDialog(requireContext())
            .setTitleText("\u73b0\u5728\u79bb\u5f00\u4e0d\u80fd\u548c\u4efb\u4f55\u4eba\u8d34\u8d34\u54e6\uff5e")
            .setNegativeText("\u786e\u8ba4")
            .setPositiveText("\u53d6\u6d88")
            .setOnClickListener(object : CustomTextHintDialog.OnDialogClickListener {
                override fun onConfirmClick(dialog: CustomTextHintDialog) {
                    dialog.dismiss()
                }

                override fun onCancelClick(dialog: CustomTextHintDialog) {
                    Logger2.d(TAG, "onNegativeClick :: ")
                    EchoTracker.trackAction("cydanix_wait_exit", "exit")
                    finish()
                    Logger2.d(TAG, "onNegativeClick :: Navigator.popBack()")
                }
            })
            .show()
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            showPreventDialog()
        }
        initSVGAView()
        // Both the on-screen back icon and system back go through the same dialog, so the user is
        // always asked before leaving the wait.
        setOnBackListener { showPreventDialog() }
    }
}
