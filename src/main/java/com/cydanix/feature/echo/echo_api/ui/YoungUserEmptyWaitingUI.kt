/*
 * A fragment that shows a countdown while a match is pending, and floats nicknames from the
 * type-and-tags data across two danmaku lines. initView reads "time" and "id" from the arguments
 * and registers on the event bus. It then sets up minimize, the data observer, the countdown and
 * the danmaku manager, in that order. Nicknames go out in a first batch 300 ms after data arrives,
 * and after that a further pair every ten seconds in rotation. The page pops itself when the
 * countdown passes zero, when the user chooses to leave, when the user minimizes, or when an
 * ECHO_REPLY_AFTER_SENT event routes to the matching-wait page.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserTypeAndTagsBean
import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuData
import com.cydanix.feature.echo.echo_api.danmaku.core.IDanmakuView
import com.cydanix.feature.echo.echo_api.utils.CountDownLifeCycleTimer
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import com.daltavia.base.common.ui.ScreenUtil
import app.storage4.KvStoreManager as SharedPrefs
import app.base2.EventBus
import app.coroutine2.Globals.AppContext as ContextHolder
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.live.cpgift.NavManager as PageManager
import router.Router
import app.ui.density.DensityUtils
import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuManager
import com.cydanix.feature.echo.echo_api.bean.EventMessage
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.echo.feature.base.module.track.EchoTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.concurrent.TimeUnit

class YoungUserEmptyWaitingUI : BaseCommonFragment() {
    /**
     * One main-thread handler carries the batch sends, each delayed danmaku add and the tip hide,
     * so onDestroy can drop them all with one call.
     */
    private var handler: Handler = Handler()
    var danmuManager: DanmakuManager? = null
    private var disposable: Disposable? = null
    /**
     * Holds the remaining seconds: countdown ticks lower it, and minimize hands it on as
     * remaining_time.
     */
    var time: Int = 0
    var msgId: String? = null
    private val countDownLifeCycleTimer: CountDownLifeCycleTimer = CountDownLifeCycleTimer()
    var data: YoungUserTypeAndTagsBean? = null
    val TAG = "YoungUserEmptyWaitingActivity"
    val requestPermissionCode = 1111
    val service: EchoMatchService = EchoMatchService()
    val danmakuLines: Int = 2// 两条banner
    /**
     * Twelve seconds serves both as each bullet's stay duration and as the window over which the
     * start of each line is spread.
     */
    val danmakuStayMill: Int = 12 * 1000




    /**
     * Keeps at most one rotation subscription alive; it runs before a new one is stored and again
     * in onDestroy.
     */
    private fun cancel() {
        if (disposable?.isDisposed == false)
            disposable?.dispose()
        disposable = null
    }

    private fun initCountDown() {
        // Each observed tick lowers time before checking it, so a start of 3 shows 2, 1 and 0, and
        // the tick that reaches -1 shows the finish toast and stops the timer.
        countDownLifeCycleTimer.startCountDown(viewLifecycleOwner, Observer {
            time--
            if (time < 0) {
                showFinishTip()
                countDownLifeCycleTimer.dispose()
                return@Observer
            }
            setCountDown()
        })
    }

    private fun initDanmu() {
        danmuManager = DanmakuManager(ContextHolder.getContext(), requireView().findViewById(R.id.layout_danmu), DanmuViewFactory)
        danmuManager?.getConfig()?.apply {
            setStayDuration(danmakuStayMill)
            setMaxCount(120)
            setLineHeight(DensityUtils.dp2px(60f))
        }

    }

    private fun initMinimize() {
        requireView().findViewById<ImageView>(R.id.iv_minimize).setOnClickListener {

            // Minimizing pops the page, posts a bare EventMessage, then publishes msgId and the
            // remaining seconds on the "ECHO_MINIMIZE" live data.
            PageManager.popBackStack()

            EventBus.post(EventMessage())

            IMBean.EchoBean().apply {
                data = Data().apply {
                    msg_id = this@YoungUserEmptyWaitingUI.msgId
                }
                data?.remaining_time = time
            }.let {
                LifecycleEventBus.getEventLiveData<IMBean.EchoBean>("ECHO_MINIMIZE").postValue(it)
            }
            EchoTracker.trackEvent("collapse")

        }
        showMinimizeView()
    }

    private fun initObserver() {
        // Only the matching list feeds the bullets; when it is null nothing is sent.
        service.getTypeAndTagsData().observeLiveData(false, this@YoungUserEmptyWaitingUI, Observer {
            it?.matching?.let { it1 ->
                sendDanmu(it1)
            }

        })
        service.requestTypeAndTags()

    }

    class DanmuCreator : IDanmakuView<DanmakuData> {
        var view: View? = null
        var tvNikeName: TextView? = null
        var tvContent: TextView? = null

        constructor(context: Context) : super(context) {
            init()
        }

        constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
            init()
        }

        constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
            init()
        }

        private fun init() {
            if (null == view) {
                // The guard keeps the layout from being inflated into this view twice.
                view = inflate(context, R.layout.echo_layout_empty_danmu, this)
            }
            tvNikeName = view?.findViewById(R.id.tv_nickname)
            tvContent = view?.findViewById(R.id.tv_content)
        }

        override fun getDanmaku(): DanmakuData? {
            return mDanmaku
        }

        override fun setDanmaku(data: DanmakuData?) {
            mDanmaku = data
            tvNikeName?.run {
                // Only the nickname view receives text; the content view keeps whatever its layout
                // holds.
                text = if (danmaku?.text == null) "" else danmaku?.text
            }
        }

        /**
         * Text, enter and exit listeners and scroll offsets are reset so the manager can reuse
         * this view for another bullet.
         */
        override fun restore() {
            tvNikeName?.run {
                text = ""
            }
            clearOnEnterListeners()
            clearOnExitListeners()
            scrollX = 0
            scrollY = 0
        }

        override fun getTextLength(): Int {
            // 获取当前内容文字的实际长度
            return (tvNikeName?.paint?.measureText(tvNikeName?.text.toString())?.toInt() ?: 20) + (tvContent?.paint?.measureText(tvContent?.text.toString())?.toInt()
            ?: 20) + ScreenUtil.dp2px(59f)

        }
    }

    /**
     * Each bullet view is built with the context from ContextHolder, not with the fragment's
     * context.
     */
    private object DanmuViewFactory : DanmakuManager.DanmakuCreatorFactory<IDanmakuView<*>> {
        override fun create(): IDanmakuView<*> {
            return DanmuCreator(ContextHolder.getContext())
        }
    }

    @SuppressLint("CheckResult")
    private fun next(data: IMBean.EchoBean) {
        PageManager.popBackStack()
        // The page pops first, and the event's data payload is then passed to the matching-wait
        // route under "data".
        Router.build("/young_user_matching_wait")
            .apply { withParam("data", data.data) }
            .navigate()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(data: IMBean.EchoBean) {
        // Only "ECHO_REPLY_AFTER_SENT" leads anywhere; other echo types are ignored.
        when (data.echo_type) {
            "ECHO_REPLY_AFTER_SENT" -> {
                next(data)
            }
        }
    }

    /**
     * Takes up to danmakuLines items. Line i is delayed by danmakuStayMill × rs[i] / 100, so a
     * value of 25 gives 3000 ms. When fewer items exist, the line still adds a bullet with a blank
     * nickname. Returns how many items were taken, or 0 for null.
     */
    private fun send(list: List<YoungUserTypeAndTagsBean.Data>?): Int {
        val shouldList = list?.take(danmakuLines)
        val rs = DanmakuManager.getRandInts(danmakuLines)
        for (i in 0 until danmakuLines) {
            val delay = (danmakuStayMill * (rs[i].toFloat() / 100)).toLong()
            handler.postDelayed(Runnable {
                val data = DanmakuData()
                val nameStr = shouldList?.getOrNull(i)?.nickname ?: ""
                data.text = nameStr
                danmuManager?.addDanmaku(data)
            }, delay)
        }
        return shouldList?.size ?: 0
    }


    @SuppressLint("CheckResult")
    private fun sendDanmu(list: List<YoungUserTypeAndTagsBean.Data>) {
        // The shuffle reorders the list in place, so the first batch and the rotation both start
        // from a random order. initSize counts the items the first batch uses, at most two.
        Collections.shuffle(list)
        val initSize = list.take(2).size
        handler.postDelayed({
            send(list)
        }, 300)

        // Ticks come every five seconds. Tick n maps to list[(n + initSize) % size], so the
        // rotation picks up after the first batch, and buffer(2, 2) sends each pair every ten
        // seconds. With size 5, ticks 0 and 1 give items 2 and 3, and ticks 2 and 3 give items 4
        // and 0. Errors are swallowed.
        Observable.interval(5, 5, TimeUnit.SECONDS).map(RotatingItemMapper(initSize, list)).buffer(2, 2).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            cancel()
            disposable = it
        }.subscribe(Consumer {
            send(it)
        }, IgnoreErrorConsumer)

    }

    private class RotatingItemMapper(private val size: Int, private val list: List<YoungUserTypeAndTagsBean.Data>) : Function<Long, YoungUserTypeAndTagsBean.Data> {
        override fun apply(aLong: Long): YoungUserTypeAndTagsBean.Data {
            // The index wraps modulo the list size, so the rotation cycles through the items for
            // as long as the stream runs.
            return list[((aLong + size) % list.size).toInt()]
        }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    private fun setCountDown() {
        // Skips the text update once the countdown has passed zero.
        if (time < 0) return
        val timeStr = time.toString() + "s"
        requireView().findViewById<TextView>(R.id.tv_loading_time)?.text = timeStr
    }

    private fun showExitTip() {
        EchoTracker.trackDialogExpose("bullet_wait_exit")
        CustomTextHintDialog(requireActivity()).setTitleText("现在离开不能和任何人贴贴哦～").setNegativeText("离开").setPositiveText("等待").setOnClickListener(object : CustomTextHintDialog.OnDialogClickListener {
            // The "leave" button cancels the match when an id is known, then dismisses the dialog
            // and pops the page. The "wait" button takes no action here.
            override fun onCancelClick(dialog: CustomTextHintDialog) {
                msgId?.let {
                    service.cancelMatch(it)
                }
                dialog.dismiss()
                PageManager.popBackStack()
                EchoTracker.trackDialogClick("bullet_wait_exit", "exit")
            }

            override fun onConfirmClick(dialog: CustomTextHintDialog) {

            }

        })

            .show()

    }

    private fun showFinishTip() {
        // Reached only from the countdown once time drops below zero.
        ToastUtil.show("现在没有合适的用户，请稍后再试")
        PageManager.popBackStack()
    }

    override fun initView() {
        super.initView()
        // A missing "time" yields 0, so the first tick drops to -1 and ends the wait at once.
        time = arguments?.getInt("time") ?: 0
        msgId = arguments?.getString("id")
        EventBus.register(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            showExitTip()
        }
        initMinimize()
        initObserver()
        initCountDown()
        initDanmu()
        // Hardware back goes through the same exit dialog as the back icon.
        setOnBackListener {
            showExitTip()
        }

    }

    override fun layoutId() = R.layout.echo_activity_young_user_empty_waiting

    override fun onInvisible() {
        super.onInvisible()
        // The scene flag is cleared here and set again in onVisible, so it follows whether this
        // page is showing.
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
    }

    override fun onVisible() {
        setImmersive(true)
        setLightStatus(true)
        EchoTracker.trackPageExpose("bullet_release_wait")
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
    }

    private fun showMinimizeView() {
        // The minimize tip shows until it has been shown once ("FIRST_TIP_MINIMIZE").
        SharedPrefs.getStore().run {
            // The default of true shows the tip on first use, and the flag is written at once so
            // later visits hide it.
            if (getBoolean("FIRST_TIP_MINIMIZE", true)) {
                requireView().findViewById<ImageView>(R.id.iv_tip_minimize).run {
                    visibility = View.VISIBLE
                    putBoolean("FIRST_TIP_MINIMIZE", false)
                    startMinimizeTime()
                }
            } else {
                requireView().findViewById<ImageView>(R.id.iv_tip_minimize).run {
                    visibility = View.GONE

                }
            }
        }
    }

    private fun startMinimizeTime() {
        // Hides the tip after three seconds; the nullable view lookup does nothing if the
        // fragment's view is already gone.
        handler.postDelayed({
            view?.findViewById<ImageView>(R.id.iv_tip_minimize)?.run {
                visibility = View.GONE
            }
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted handler callbacks are removed here; the manager is released and the rotation
        // disposed.
        handler.removeCallbacksAndMessages(null)
        danmuManager?.release()
        cancel()
        EventBus.unregister(this)
    }
}
