/*
 * Runs a polling match screen: checkAndOpen first asks the server for the remaining match count
 * and opens the fragment only when that count is above zero. Once the fragment resumes, it
 * schedules a match request three seconds later. Each reply either hands the first matched user to
 * the result screen, schedules another attempt, or shows the server error and closes the screen. A
 * shared counter stops polling after ten requests, and pausing or destroying the view removes any
 * pending run.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.BlindBoxMatchEntity
import com.cydanix.feature.echo.echo_api.bean.BlindBoxMatchInfo
import com.cydanix.feature.echo.echo_api.bean.BlindBoxRemainCount
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import session.UserSession as AccountModule
import app.net.request.ApiErrorHandler as ErrorHandler
import app.util.AppInfo as ActivityUtil
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.live.cpgift.NavManager as PageRouter
import app.log4.Logger2 as Logger
import app.network.ApiClient as ApiService
import android.text.TextUtils as TextUtil
import echo.EchoApi
import lib.echo.feature.base.module.track.EchoTracker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class BlindBoxMatchFragment : BaseCommonFragment() {
    /**
     * Match type read from the arguments; mTypeIdMap turns it into the box id sent with each
     * request.
     */
    private var mType = 0
    private val mHandler = Handler()

    /**
     * Counts runs that sent a request and is never reset, so attempts made before a pause still
     * count toward the limit after resume.
     */
    private var mRequestCount: Int = 0

    // 匹配类型 -> 请求的盲盒类型 id
    private var mTypeIdMap: HashMap<Int, Int> = hashMapOf(
        0 to 69,
        1 to 68,
        2 to 70,
        3 to 71
    )

    // 轮询匹配，超过 10 次仍未匹配到则退出
    private var mRunnable: Runnable = object : Runnable {
        override fun run() {
            // Checked before sending, so requests go out at counts 0 through 9 and the eleventh
            // run shows the no-match toast and leaves the screen.
            if (mRequestCount >= 10) {
                ToastUtil.show("当前没有找到合适的人，可以换个盲盒试试哦")
                PageRouter.popBackStack()
                return
            }

            getMatchData()

            // Incremented as soon as the call is enqueued, not when its reply arrives.
            mRequestCount++
        }
    }

    companion object {
        private const val TAG = "BlindBoxMatchFragment"
        const val BUNDLE_KEY_MATCH_TYPE = "match_type"

        /**
         * initView reads the type back, and a missing argument becomes 0.
         */
        fun newInstance(type: Int): BlindBoxMatchFragment {
            val args = Bundle()
            args.putInt(BUNDLE_KEY_MATCH_TYPE, type)
            val fragment = BlindBoxMatchFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Entry point: the fragment is opened only from RemainCountCallback, after the server
         * confirms that matches remain.
         */
        fun checkAndOpen(context: Context, type: Int) {
            ApiService.getDefaultService(EchoApi::class.java).getBlindBoxRemainCount().enqueue(RemainCountCallback(type, context))
        }

        class RemainCountCallback(val type: Int, val context: Context) :
            Callback<ResponseBaseBean<BlindBoxRemainCount>> {
            override fun onFailure(
                call: Call<ResponseBaseBean<BlindBoxRemainCount>>,
                t: Throwable
            ) {
                // A network failure shows only a generic error toast and opens nothing.
                ToastUtil.show("请求错误")
            }

            override fun onResponse(
                call: Call<ResponseBaseBean<BlindBoxRemainCount>>?,
                response: Response<ResponseBaseBean<BlindBoxRemainCount>?>?
            ) {
                // A null or unsuccessful HTTP response goes to the shared error handler and
                // nothing opens.
                if (response == null || !response.isSuccessful) {
                    ErrorHandler.handleResponse(context, response)
                    return
                }
                val body: ResponseBaseBean<BlindBoxRemainCount>? = response.body()
                if (body?.code == 0) {
                    // Elvis binds tighter than the comparison, so a null num counts as 0 and shows
                    // the daily limit toast; for example, num 3 opens the screen and num 0 does
                    // not.
                    if (body.data?.num ?: 0 > 0) {
                        // Skips navigation if the context is no longer valid by the time the reply
                        // arrives.
                        if (ActivityUtil.isContextValid(context)) {
                            PageRouter.navigate(newInstance(type))
                        }
                    } else {
                        ToastUtil.show("超出今日匹配次数上限")
                    }
                } else if (!TextUtil.isEmpty(body?.error)) {
                    ToastUtil.show(body?.error)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.echo_fragment_blind_box_match
    }

    override fun initView() {
        super.initView()

        mType = arguments?.getInt(BUNDLE_KEY_MATCH_TYPE)?:0

        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            PageRouter.popBackStack()
        }

        initSVGAView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the animation and removing the runnable here keeps a pending poll from running
        // after the view is gone.
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.stopEffect()
        mHandler.removeCallbacks(mRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: polling stops while paused and restarts with a fresh three second
        // delay on resume.
        mHandler.removeCallbacks(mRunnable)
    }

    override fun onResume() {
        super.onResume()
        EchoTracker.sensorsTrackEvent("box_matching", AccountModule.getUserId()) // echo: getDefLabId is in no file; the member id stands in (see NOTES)
        getNetData()
    }

    private fun getNetData() {
        // Every poll waits three seconds, both on resume and after each retry.
        mHandler.postDelayed(mRunnable, 3000L)
    }

    private fun getMatchData() {
        // The type maps to a box id, and an unmapped type falls back to 69, the same id as type 0;
        // for example, type 2 sends 70.
        ApiService.getDefaultService(EchoApi::class.java).matchBlindBox(mTypeIdMap.get(mType) ?: 69).enqueue(object : Callback<ResponseBaseBean<BlindBoxMatchEntity>> {
            override fun onFailure(
                call: Call<ResponseBaseBean<BlindBoxMatchEntity>>,
                t: Throwable
            ) {
                ErrorHandler.showException(context, t)
            }

            override fun onResponse(
                call: Call<ResponseBaseBean<BlindBoxMatchEntity>>?,
                response: Response<ResponseBaseBean<BlindBoxMatchEntity>?>?
            ) {
                when {
                    // A failed HTTP response schedules another attempt, but only while resumed, so
                    // a paused screen stays idle.
                    response?.isSuccessful != true -> if (isResumed) getNetData()

                    // Only code 0 with at least one match counts as success; the first entry is
                    // used and the rest are ignored.
                    response?.body()?.code == 0 && !response?.body()?.data?.list.isNullOrEmpty() -> {
                        val data = response?.body()?.data
                        data?.list?.firstOrNull()?.let {
                            onMatchSuccess(it)
                        }
                        Logger.d("getMatchData", "matching :: ->")
                        return
                    }

                    // Code 0 with an empty list, or any reply without error text, is treated as no
                    // match yet and polls again.
                    TextUtil.isEmpty(response?.body()?.error) -> if (isResumed) getNetData()
                    else -> {
                        ToastUtil.show(response?.body()?.error)
                        if (ActivityUtil.isActivityValid(activity)) {
                            PageRouter.popBackStack()
                        }
                    }
                }
                Logger.d("getMatchData", "matching :: ->")
            }
        })
    }

    private fun onMatchSuccess(info: BlindBoxMatchInfo) {
        if (ActivityUtil.isActivityValid(activity)) {
            // Called before leaving, so that no queued run fires after the match.
            mHandler.removeCallbacksAndMessages(mRunnable)
            // The match screen is popped before the result screen is pushed, so going back does
            // not return to it.
            PageRouter.popBackStack()
            PageRouter.navigate(
                BlindBoxMatchResultFragment.newInstance(info, mType)
            )
        }
    }

    private fun initSVGAView() {
        val member = AccountModule.getCurrentMember()
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.setmLoops(0)
        // Fills the avatar1 slot of the matching animation with the current member's avatar,
        // passing an empty string when the avatar is null.
        requireView().findViewById<UiKitSVGAImageView>(R.id.iv_svga)?.showEffectTo(
            "echo_blind_box_match.svga",
            arrayOf("avatar1"),
            arrayOf(member.avatar ?: ""),
            true,
            null
        )
    }
}
