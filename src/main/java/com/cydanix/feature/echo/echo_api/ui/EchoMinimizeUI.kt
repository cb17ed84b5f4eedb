/*
 * Floating, minimized fragment that counts down the remaining seconds of a pending echo read from
 * its "data" argument. Each timer tick lowers remaining_time and redraws the label; once it would
 * go below zero, the match is cancelled by msg_id and the fragment removes itself. Tapping the
 * float opens the wait screen with the id and time, an ECHO_REPLY_AFTER_SENT echo from EventBus
 * opens the reply-wait screen, and a value of 1 on "mini_ui_action" cancels the same way expiry
 * does. Visibility drives the ECHO_SCENE_MINI scene status, and onDestroy removes that scene and
 * the EventBus registration.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.other.FloatingUIOnTouchListener
import com.cydanix.feature.echo.echo_api.utils.CountDownLifeCycleTimer
import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import app.log4.Logger2
import app.base2.EventBus
import app.coroutine2.SceneManager
import router.Router
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EchoMinimizeUI : BaseCommonFragment() {
    private val TAG = "EchoMinimizeUI"
    var data: IMBean.EchoBean? = null

    /**
     * Cancels the match only when data and msg_id are both present, then always removes the
     * fragment, so missing data still closes the mini UI.
     */
    private fun destroy() {
        data?.data?.msg_id?.run {
            // 取消贴贴
            EchoMatchService().cancel(this)
        }
        exit()
    }

    private fun exit() {
        activity?.run {
            // commitAllowingStateLoss lets the removal go through even when a tick or event
            // arrives after the activity saved its state, where a plain commit would throw.
            supportFragmentManager.beginTransaction().remove(this@EchoMinimizeUI).commitAllowingStateLoss()
        }
    }

    override fun layoutId(): Int {
        return R.layout.echo_ui_echo_minimize
    }

    private fun initCountDown() {
        // 倒计时
        val timer = CountDownLifeCycleTimer()
        timer.startCountDown(viewLifecycleOwner, Observer {
            // For example, remaining_time 3 gives 2, which is stored and shown as "2s"; at
            // remaining_time 0 the result is -1 and the fragment is torn down. Missing data counts
            // as 0, so it ends on the first tick.
            val time = (data?.data?.remaining_time ?: 0) - 1
            if (time < 0) destroy()
            else {
                data?.data?.remaining_time = time
                setCountDown()
            }
        })
    }

    private fun next(bean: IMBean.EchoBean) {
        Logger2.d("mydata", "next:$bean")
        // 去待回复
        Router.build("/young_user_matching_wait")
            .withParam("data", bean.data)
            .navigate()
        exit()
    }

    private fun setCountDown() {
        val text = "${data?.data?.remaining_time}s"
        requireView().findViewById<TextView>(R.id.tv_time)?.text = text
    }

    override fun initView() {
        super.initView()
        // Yields null when the argument is absent, and every later read of data is null-safe.
        data = arguments?.getSerializable("data") as IMBean.EchoBean?

        requireView().findViewById<ConstraintLayout>(R.id.layout_float)
            .setOnTouchListener(FloatingUIOnTouchListener())

        // Paired with the unregister in onDestroy; without it, onSubscribe never receives echoes.
        EventBus.register(this)

        requireView().findViewById<TextView>(R.id.tv_time).text = "${data?.data?.remaining_time ?: 0}s"

        // 跳转界面
        requireView().findViewById<ConstraintLayout>(R.id.layout_float)
            .setOnClickListener {
                // Hands the current msg_id and seconds left to the full wait screen, then drops
                // the mini UI so only one view of the wait remains.
                Router.build("/young_user_empty_wait")
                    .withParam("id", data?.data?.msg_id)
                    .withParam("time", data?.data?.remaining_time)
                    .navigate()
                exit()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        SceneManager.removeScene("ECHO_SCENE_MINI")
        EventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(data: IMBean.EchoBean) {
        Logger2.d(TAG, "onSubscribe :: ${data.echo_type}")
        // Only this echo_type leads anywhere; every other echo is logged and ignored.
        if (data.echo_type == "ECHO_REPLY_AFTER_SENT") {
            next(data)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        SceneManager.setSceneStatus("ECHO_SCENE_MINI", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCountDown()

        LifecycleEventBus.getEventLiveData<Int>("mini_ui_action").observeLiveData(
            false,
            viewLifecycleOwner,
            Observer {
                // Values other than 1 are ignored.
                if (it == 1) {
                    destroy()
                }
            })
    }

    override fun onVisible() {
        super.onVisible()
        SceneManager.setSceneStatus("ECHO_SCENE_MINI", true)
    }
}
