/*
 * Fragment for replying to one message described by the injected YoungUserMatchMainBean.Data: it
 * shows the sender's name, content, type and up to three tags, counts down the time left, and
 * sends the typed reply through EchoMatchService. initView runs all setup once and reads data
 * after Router.inject(this). Each countdown tick decrements data.remaining_time, and once it goes
 * negative a dialog closes the page. Service results drive navigation: reply code 10001 swaps this
 * page for the be-matching page, and errors go to the shared API error handler. onDestroy undoes
 * the timer, the EventBus registration and pending handler posts.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.utils.CountDownLifeCycleTimer
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import com.daltavia.core.common.api.ApiResult
import kotlinx.android.synthetic.main.echo_activity_replay_young_user.*
import session.UserSession as UserManager
import app.net.request.ApiErrorHandler as ErrorHandler
import app.base2.EventBus as EventBusManager
import app.coroutine2.SceneManager
import lib.base.core.common.utils.text.watcher.InputTextWatcher
import app.live.cpgift.NavManager as PageManager
import router.Router
import android.text.TextUtils as StringUtils
import com.cydanix.feature.echo.echo_api.bean.EventMessage
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.biz.feature.echo.api.util.TagItem
import lib.echo.feature.base.module.track.EchoTracker as TrackHelper
import org.greenrobot.eventbus.Subscribe

class ReplayYoungUserUI : BaseCommonFragment() {
    /**
     * Emits ticks bound to viewLifecycleOwner; disposed both when time runs out and in onDestroy.
     */
    private val countDownLifeCycleTimer = CountDownLifeCycleTimer()
    /**
     * Main-thread handler for the delayed hide of the risk tip; pending posts are dropped in
     * onDestroy.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Null data leaves the tags unset, the name and content empty, and the countdown stuck at
     * "0s".
     */
    var data: YoungUserMatchMainBean.Data? = null
    val service = EchoMatchService()

    private fun initTipRisk() {
        val member = UserManager.getInstance().getCurrentMember()
        // The tip is shown only for a current member whose sex field is 0, then hidden 5000 ms
        // later.
        if (member != null && member.sex == 0) {
            tv_tip_risk?.visibility = View.VISIBLE
            handler.postDelayed({
                tv_tip_risk?.visibility = View.GONE
            }, 5000L)
        }
    }

    private fun setCountDown() {
        // Null data or remaining_time counts as 0, which still shows "0s"; only a negative value
        // ends the window. For example 1 shows "1s", the next tick gives 0 ("0s"), and the tick
        // after gives -1, which opens the dialog and stops the timer.
        val remainingTime = data?.remaining_time ?: 0
        if (remainingTime < 0) {
            showFinishTip()
            countDownLifeCycleTimer.dispose()
            return
        }
        val text = remainingTime.toString() + "s"
        tv_count_down?.text = text
    }

    /**
     * Not cancelable and has a single button whose listener pops the back stack, so dismissing it
     * leaves this page.
     */
    private fun showFinishTip() {
        val activity = requireActivity()
        val dialog = CustomTextHintDialog(activity)
        dialog.setCancelable(false)
        dialog.setTitleText("由于未在倒计时结束前选择回复内容已被撕毁")
            .setSingleBtText("我知道了")
            .setOnClickListener(FinishTipListener())
            .show()
    }

    override fun layoutId(): Int {
        return R.layout.echo_activity_replay_young_user
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownLifeCycleTimer.dispose()
        EventBusManager.unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onInvisible() {
        super.onInvisible()
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
    }

    @Subscribe
    fun onSubscribe(event: EventMessage) {
        PageManager.popBackStack()
    }

    /**
     * Marks ECHO_SCENE_MODULE active while visible; onInvisible clears it again, so the two stay
     * paired.
     */
    override fun onVisible() {
        setImmersive(true)
        setLightStatus(true)
        TrackHelper.trackPageView("bullet_reply")
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
    }

    override fun initView() {
        Router.inject(this)
        iv_back.setOnClickListener {
            PageManager.popBackStack()
        }
        initObserver()
        initTags()
        initSend()
        initEditText()
        initText()
        initType()
        initCountDown()
        initReport()
        initTipRisk()
        // Registered last and unregistered in onDestroy.
        EventBusManager.register(this)
    }

    private fun initCountDown() {
        setCountDown()
        // Each tick decrements remaining_time before redrawing; with null data nothing is
        // decremented.
        countDownLifeCycleTimer.startCountDown(viewLifecycleOwner, Observer<Long> {
            data?.remaining_time = (data?.remaining_time ?: 0) - 1
            setCountDown()
        })
    }

    private fun initEditText() {
        val watcher = InputTextWatcher()
        // The watcher reports whether sending is allowed; a disallowed send button is also made
        // non-clickable and half transparent.
        watcher.setOnInputChanged { enabled ->
            tv_send.isEnabled = enabled
            tv_send.isClickable = enabled
            if (enabled) {
                tv_send.alpha = 1.0f
            } else {
                tv_send.alpha = 0.5f
            }
        }
        et_content_reply.addTextChangedListener(watcher)
        val member = UserManager.getInstance().getCurrentMember()
        if (member != null && member.sex == 0) {
            et_content_reply.hint = "用心的回答才会被她选择"
        }
    }

    private fun initObserver() {
        // Every error the service reports is passed to the shared handler while this fragment's
        // lifecycle is active.
        service.getErrorResult()?.observe(this, Observer<ApiResult> { result ->
            ErrorHandler.handleApiError(requireContext(), result)
        })
    }

    private fun initReport() {
        // Opens the report center for the sender and message; both ids are null when data is null.
        iv_report?.setOnClickListener {
            val route = Router.build("/feedback/report_center")
            route.withParam("member_id", data?.member_id)
            route.withParam("report_source", 7)
            route.withParam("report_source_id", data?.msg_id)
            route.withParam("report_is_show_button", false)
            route.navigate()
        }
    }

    private fun initSend() {
        // Code 10001 pops this page and opens the be-matching page with the same data; other codes
        // are ignored here.
        service.getReplyResult().observe(this, Observer<Int> { code ->
            if (code == 10001) {
                PageManager.popBackStack()
                val route = Router.build("/replay_young_user_be_matching")
                route.withParam("data", data)
                route.navigate()
            }
        })
        tv_send.setOnClickListener {
            val msgId = data?.msg_id
            // Without a msg_id nothing is sent, even when the button is enabled.
            if (msgId != null) {
                service.reply(msgId, et_content_reply.text.toString())
                dot()
            }
        }
    }

    private fun dot() {
    }

    private fun initTags() {
        // Local copy so the smart cast to non-null holds across the block.
        val data = this.data
        if (data != null) {
            // Collects the sign tag, when sign_name is non-empty, followed by each tag_list name,
            // in display order.
            val list = ArrayList<Any>()
            if (!StringUtils.isEmpty(data.sign_name)) {
                val tag = TagItem.Tag()
                tag.setText(data.sign_name)
                tag.setIcon(data.sign_picture)
                tag.setTextSize(12)
                tag.setTextColor(Color.parseColor("#9494FF"))
                list.add(tag)
            }
            data.tag_list?.forEach { name ->
                val tag = TagItem.Tag()
                tag.setText(name)
                tag.setTextSize(12)
                tag.setTextColor(Color.parseColor("#E2A46E"))
                list.add(tag)
            }
            var text = ""
            // Only the first three tags are shown, joined with " · "
            list.take(3).forEachIndexed { index, item ->
                if (item is TagItem.Tag) {
                    text += if (index != 0) " · " + item.getText() else item.getText()
                }
                // Set on every pass, so the last pass leaves the joined text; e.g. sign_name "A"
                // with tags B, C, D yields "A · B · C".
                tv_tags.text = text
            }
        }
    }

    private fun initText() {
        tv_name.text = data?.nickname
        tv_content.text = data?.content
    }

    private fun initType() {
        // Type 0 is used when data or msg_tag_type is null, and the color is applied only when
        // getTypeColor returns a value.
        TagItem.getTypeColor(data?.msg_tag_type ?: 0)?.let {
            tv_type.setTextColor(it.toInt())
        }
        tv_type.text = data?.msg_tag
    }
}
