/*
 * Shows a message card that plays an intro SVGA animation each time the fragment becomes visible.
 * When the animation ends, it reveals the message layout and the entrance view and starts a
 * delayed self-removal. `data` is read from the "data" argument in `onVisible`. Because the
 * entrance only appears after that animation, the click handler always finds `data` already read.
 * Tapping the entrance either shows a toast when a match scene is active, or copies the message
 * into a `YoungUserMatchMainBean.Data`, routes to "/replay_young_user" and removes this fragment.
 * Show and click events are tracked under "bullet_msg".
 */
package com.cydanix.feature.echo.echo_api.ui

import android.view.View
import androidx.lifecycle.Observer
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.utils.DelayTaskLifecycle
import kotlinx.android.synthetic.main.echo_activity_young_user_match_replay.*
import lib.echo.feature.base.module.track.EchoTracker
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import router.Router

class YoungUserMatchReplayUI : BaseCommonFragment(true) {
    /**
     * Refilled from the fragment arguments on every `onVisible`; the click handler copies its
     * fields, and any null field stays null in the routed bean.
     */
    var data: IMBean.EchoBean.Data? = null

    override fun layoutId(): Int {
        return R.layout.echo_activity_young_user_match_replay
    }

    override fun initView() {
        svg_entrance.setOnClickListener {
            sensorClick()
            // Checks the switch that YoungUserMatchingUI sets, "ECHO_SCENE_MODULE", so the two
            // screens share this flag, and the minimised match's "ECHO_SCENE_MINI".
            var isMatching: Boolean = SceneManager.isAnyInScene("ECHO_SCENE_MODULE", "ECHO_SCENE_MINI")
            // While a match is active, only the toast is shown: nothing is routed and the fragment
            // stays.
            if (isMatching) {
                ToastUtil.show("您已经在匹配中了~")
            } else {
                val matchingUI = YoungUserMatchMainBean.Data()
                matchingUI.member_id = data?.user_id
                matchingUI.nickname = data?.nickname
                matchingUI.tag_list = data?.tag_list
                matchingUI.content = data?.content
                // Treats `msg_dead_time` as epoch seconds, e.g. dead time 1000 with a clock of
                // 990000 ms gives 1000 - 990 = 10. A missing dead time counts as 0.
                matchingUI.remaining_time = ((data?.msg_dead_time ?: 0L) - System.currentTimeMillis() / 1000).toInt()
                matchingUI.msg_id = data?.msg_id
                matchingUI.msg_tag_type = data?.msg_tag_type
                matchingUI.msg_tag = data?.msg_tag
                matchingUI.sign_name = data?.sign_name
                matchingUI.sign_picture = data?.sign_picture
                Router.build("/replay_young_user")
                        .apply { withParam("data", matchingUI) }
                        .navigate()
                // Removal comes after `navigate()`, so the route is requested before this card
                // goes away.
                exit()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        sensorShow()
        data = arguments?.get("data") as? IMBean.EchoBean.Data
        data?.let {
            tv_name.text = it.nickname
        }
        // Set before `showEffect` so that the finish of the animation started below reaches this
        // callback.
        svg_start.callback = object : SVGACallback {
            override fun onFinished() {
                layout_message.visibility = View.VISIBLE
                svg_entrance.visibility = View.VISIBLE
                svg_start.visibility = View.GONE
                // The removal timer starts only once the entrance is visible, so the user gets the
                // whole delay to tap it.
                startCountDown()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
        svg_start.showEffect("replay_start_anim.svga")
    }

    private fun startCountDown() {
        // Bound to `viewLifecycleOwner` and a delay of 10 * 1000; when it fires, the card removes
        // itself the same way a tap does.
        DelayTaskLifecycle(viewLifecycleOwner, 10 * 1000, Observer {
            exit()
        })
    }

    private fun exit() {
        // With no activity attached nothing is removed; `commit()` schedules the removal rather
        // than running it at once.
        activity?.supportFragmentManager?.run {
            // Removes this fragment from the activity's fragment manager.
            beginTransaction().remove(this@YoungUserMatchReplayUI).commit()
        }
    }

    private fun sensorShow() {
        EchoTracker.trackShow("bullet_msg")
    }

    private fun sensorClick() {
        EchoTracker.trackClick("bullet_msg", "click_msg")
    }
}
