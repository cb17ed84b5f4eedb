/*
 * Fragment where the user picks one of four topic types, writes or picks a text and sends it,
 * while sample texts of the chosen type float across a danmaku layer. When the type data arrives,
 * a type is chosen: a random one for male members, TYPE_LOVE otherwise. Choosing a type sets the
 * check marks and restarts the danmaku through changeBarrage, which shares handler, disposable and
 * danmakuLines with send. The text goes out through service.sendTopic, a match result opens a
 * waiting page, and onDestroy releases the manager, the timer and both handlers.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserTypeAndTagsBean
import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuData
import com.cydanix.feature.echo.echo_api.danmaku.core.IDanmakuView
import com.daltavia.core.common.api.ApiResult
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

import com.daltavia.base.common.ui.ScreenUtil
import app.log4.Logger2
import app.base2.EventBus
import app.coroutine2.Globals.AppContext as ContextHolder
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import session.UserSession as UserManager
import app.live.cpgift.NavManager as PageManager
import router.Router
import app.ui.density.DensityUtils
import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuManager
import com.cydanix.feature.echo.echo_api.bean.EventMessage
import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuListener
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.echo.feature.base.module.track.EchoTracker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.Collections
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发布主题
 */
class YoungUserSendUI: BaseCommonFragment() {

    override fun layoutId(): Int {
        return R.layout.echo_activity_young_user_send
    }

    val TAG = "YongUserSendActivity"
    var service: EchoMatchService = EchoMatchService()
    /**
     * Nullable because chooseType assigns types.randomOrNull(). Values 0..3 index the tag lists in
     * getSelectedList and the keys in getStr, and the send click skips sending while it is null.
     */
    var selected: Int? = TYPE_LOVE
    private val types = listOf<Int>(TYPE_LOVE, TYPE_LOOK_FRIENDS, TYPE_SAY, TYPE_CHAT_FREE)

    var member: Member? = null
    var danmuManager:DanmakuManager? = null
    private val riskHandler = Handler()
    /**
     * Lifetime in ms given to the danmaku config, and also the base that send scales each item's
     * random start delay from.
     */
    private val danmakuStayMill = 14000
    /**
     * Row count, clamped to 2..4 by clampDanmakuLines, and the most items that send puts on screen
     * from one batch.
     */
    private var danmakuLines = 4
    /**
     * Holds the 300 ms first batch and each item's delayed add; changeBarrage clears it before
     * reseeding.
     */
    private var handler = Handler() //自动更新弹幕
    /**
     * Null until the text first changes. False means the whole text equals an item of the selected
     * type; the send click passes !(isUserInput ?: true), so null counts as typed text.
     */
    private var isUserInput: Boolean? = null  //true-用户输入；false-是主题中选取
    /**
     * Subscription of the periodic danmaku timer; changeBarrage replaces it and cancel disposes
     * it.
     */
    private var disposable: Disposable? = null
    private var typeData: YoungUserTypeAndTagsBean? = null

    /**
     * Order matters: initDanmu runs before initData, because arriving data can call changeBarrage,
     * which needs danmuManager. bindTextCount also runs before initData, so text filled in while a
     * type is chosen already updates the counter and isUserInput.
     */
    override fun initView() {
        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        Logger2.debug(TAG, "initView :: ")
        // Paired with unregister in onDestroy; the two @Subscribe methods depend on it.
        EventBus.register(this)
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            PageManager.goBack()
        }
        // Read once here; it gates the random type choice and the automatic text fill.
        member = UserManager.getInstance().getCurrentMember()
        //接口监听
        initObserver()
        //弹幕
        initDanmu()
        //输入监听
        bindTextCount()
        //发送
        initSend()
        //初始数据
        initData()
        //是否需要显示“注意风险”
        initTipRisk()
        //主题监听
        initListener()
    }

    /**
     * Unregisters from EventBus, disposes the timer, releases the manager and drops every pending
     * post on both handlers, so no delayed danmaku or hide-tip runnable runs after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        cancel()
        danmuManager?.release()
        handler?.removeCallbacksAndMessages(null)
        riskHandler.removeCallbacksAndMessages(null)
    }

    override fun onVisible() {
        super.onVisible()
        setTranslucentStatus(true)
        setLightStatus(true)
        EchoTracker.trackPageView("bullet_release")
        // Set true here and false in onInvisible, so the flag follows this page's visibility.
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
    }

    /**
     * Receives the text posted when a danmaku is tapped and puts it into the input, which runs the
     * text watcher and recomputes isUserInput.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(content: String) {
        view?.findViewById<EditText>(R.id.et_content)?.let {
            it.setText(content)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
    }

    /**
     * Any EventMessage closes this page; with no thread mode given, it runs on the posting thread.
     */
    @Subscribe
    fun onSubscribe(event: EventMessage) {
        PageManager.goBack()
    }

    private fun initObserver() {
        // Nothing is observed if getApiResult returns null.
        service.getApiResult()?.observe(this, ApiErrorObserver.INSTANCE)
    }

    /*
     * 弹幕初始化
     */
    private fun initDanmu() {
        // Releases an earlier manager so a repeated call does not leave two running.
        danmuManager?.release()
        danmuManager = DanmakuManager(ContextHolder.getContext(), view?.findViewById(R.id.layout_danmu), DanmuCreatorFactory.FACTORY)
        danmuManager?.getConfig()?.apply {
            setDuration(danmakuStayMill)
            setMaxCount(120)
            setLineHeight(DensityUtils.dp2px(34f))
        }
        danmuManager?.apply {
            // The manager reports how many lines fit; the value is clamped, not used as is.
            setOnLinesListener(object : DanmakuListener<Int> {
                override fun onResult(value: Int) {
                    clampDanmakuLines(value)
                }
            })
        }
    }

    /**
     * Above 4 becomes 4, 1 or less becomes 2, and anything else is kept: 6 gives 4, 1 gives 2, 3
     * gives 3.
     */
    private fun clampDanmakuLines(totalLines: Int) {
        Logger2.info(TAG, "initDanmu()::totalLines=" + totalLines)
        var lines = totalLines
        lines = if (lines > 4) {
            4
        } else if (lines <= 1) {
            2
        } else {
            lines
        }
        danmakuLines = lines
        Logger2.info(TAG, "set danmakuLines = $danmakuLines")
    }

    private fun initData() {
        Logger2.info(TAG, "initData::")
        // Each emission replaces typeData and chooses a type again, which restarts the danmaku;
        // for male members it also picks a random type and fills in a random text.
        service.getTypeAndTagsData().observe(this, Observer {
            Logger2.info(TAG, "initData::第一次取到数据的时候播放一下弹幕")
            typeData = it
            if (member?.isMale == true) {
                chooseType()
            } else {
                selected = TYPE_LOVE
                chooseTypeLayout()
            }
        })
        // Starts the load whose result the observer above receives.
        service.requestTypeAndTags()
    }
    /**
     * 主题点击事件
     */
    private fun initListener() {
        // Each of the four layouts switches to its own type.
        view!!.findViewById<RelativeLayout>(R.id.layout_chat_free).setOnClickListener {
            chooseChatFree()
        }
        view!!.findViewById<RelativeLayout>(R.id.layout_say).setOnClickListener {
            chooseSay()
        }
        view!!.findViewById<RelativeLayout>(R.id.layout_look_friends).setOnClickListener {
            chooseLookFriends()
        }
        view!!.findViewById<RelativeLayout>(R.id.layout_love).setOnClickListener {
            chooseLove()
        }
    }


    /**
     *发送选中的主题
     */
    private fun initSend() {
        // A match result opens the waiting page through MatchWaitObserver.
        service.getMatchData().observe(this,
                MatchWaitObserver.WAIT_OBSERVER
        )

        view!!.findViewById<TextView>(R.id.tv_send).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val type = selected
                val content = view!!.findViewById<EditText>(R.id.et_content).text.toString()
                Logger2.debug("mydata", "type:$type")
                // Texts under 5 chars get a toast and are not sent: "abcd" (4) stops here, "abcde"
                // goes on.
                if (content.length < 5) {
                    ToastUtil.show("请最少写下5个字哦")
                    return
                }
                if (null != type) {
                    // The third argument is true only when the text came from the type's list;
                    // getStr gives the type key, e.g. 2 gives "treehole".
                    service.sendTopic(type, content, !(isUserInput ?: true), getStr(type))
                }
            }
        })
    }

    /**
     * 对性别的判断显示 五秒后消失
     */
    private fun initTipRisk() {
        UserManager.getInstance().getCurrentMember()?.let {
            // Only when sex is 0: the risk tip shows for 5 s before riskHandler hides it, while
            // tv_tip_male is shown and stays.
            if (it.sex == 0) {
                view?.findViewById<TextView>(R.id.tv_tip_risk)?.visibility = View.VISIBLE
                riskHandler.postDelayed({
                    view?.findViewById<TextView>(R.id.tv_tip_risk)?.visibility = View.GONE
                }, 5 * 1000)
                view?.findViewById<TextView>(R.id.tv_tip_male)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 监听文字内容变化 150为显示的字数上限
     */
    private fun bindTextCount() {
        Logger2.debug(TAG, "bindTextCount :: ")
        // The counter shows the length against 150, e.g. "37/150"; this watcher does not block
        // input beyond it.
        val maxCount = 150
        view?.findViewById<EditText>(R.id.et_content)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val current = (text?.length ?: 0)
                val str = "$current/$maxCount"
                view!!.findViewById<TextView>(R.id.tv_text_count).text = str
                // Enabled once the text is non-empty; the 5-char minimum is checked only on click.
                view!!.findViewById<TextView>(R.id.tv_send).isEnabled = current > 0
                view!!.findViewById<TextView>(R.id.tv_send).isClickable = current > 0
                // Compared against the currently selected type's list, so switching type without
                // editing keeps the result of the last edit.
                isUserInput = isUserInput(text?.toString() ?: "")
                Logger2.debug(TAG, "isUserInput:$isUserInput")
            }

        })
    }

    /**
     * 获取当前类型的所有选项
     */
    private fun getSelectedList(): List<YoungUserTypeAndTagsBean.Data>? {
        // 0 is love, 1 mate, 2 treehole, 3 chat. It returns null before typeData loads, or when
        // selected is null or outside 0..3.
        val list = when (selected) {
            0 -> {
                typeData?.love
            }
            1 -> {
                typeData?.mate
            }
            2 -> {
                typeData?.treehole
            }
            3 -> {
                typeData?.chat
            }
            else -> null
        }
        return list
    }

    /**
     * 判断是不是在主题中出现的文案
     */
    private fun isUserInput(text: String): Boolean {
        // Whole-string equality. A null list leaves findItem null, so the result is true.
        val findItem = getSelectedList()?.find {
            it.content == text
        }
        return null == findItem
    }

    /**
     *获取类型对应的id
     */
    private fun getStr(selected: Int): String {
        // Same 0..3 order as getSelectedList; any other value gives "".
        return when (selected) {
            0 -> {
                "love"
            }
            1 -> {
                "mate"
            }
            2 -> {
                "treehole"
            }
            3 -> {
                "chat"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 切换弹幕：打乱当前类型的选项，先发送一批弹幕，之后定时分批发送。
     * 注意：清除当前定时时，要使用handler.removeCallbacksAndMessages()
     */
    @SuppressLint("CheckResult")
    private fun changeBarrage(isNotFirst: Boolean = true) {
        Logger2.debug(TAG, "changeBarrage :: isNotFirst:$isNotFirst")
        // Every call here uses the default true, so the screen and pending posts are cleared
        // before reseeding.
        if (isNotFirst) {
            danmuManager?.clear()
            handler.removeCallbacksAndMessages(null)
        }
        val list = getSelectedList()
        //随机打乱数据
        if (null != list) {
            // Shuffles the list held in typeData in place, so later calls see the new order.
            Collections.shuffle(list)
        }
        //取danmakuLines条数据的数量
        val randomList = if (null != list) list.take(danmakuLines) else null
        val listSize = randomList?.size ?: 0

        //300毫秒后先发送一批弹幕，之后定时发送
        handler.postDelayed({ send(list) }, 300)

        // Ticks at 2, 7, 12, 17 s and so on. Each tick is mapped to an item, and buffer(4,4)
        // groups four of them, so batches arrive at 17 s, 37 s, 57 s… and send shows up to
        // danmakuLines of each.
        Observable.interval(2, 5, TimeUnit.SECONDS)
                .map(RandomItemMapper(count = listSize, items = list))
                .buffer(4, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer {
                    // Disposes the previous timer before storing the new one, so repeated type
                    // switches keep only one timer running.
                    disposable?.let {
                        if (!it.isDisposed) {
                            it.dispose()
                        }
                    }
                    disposable = it
                })
                .subscribe(Consumer {
                    send(it)
                })
    }

    /*
     * 弹幕发送
     */
    private fun send(list: List<YoungUserTypeAndTagsBean.Data>?) {
        Logger2.debug(TAG, "send :: list:${list?.size}")
        // Item i starts after danmakuStayMill * r/100 ms, where r is its entry from getRandInts,
        // e.g. r=50 gives 7000 ms. The loop reads one entry per item taken.
        val randomList = list?.take(danmakuLines)
        val ramdomDelayList = DanmakuManager.getRandInts(danmakuLines)
        randomList?.apply {
            for (i in 0 until size) {
                val dataMilliseconds = danmakuStayMill * (ramdomDelayList[i] / 100f)
                handler.postDelayed({
                    val data = DanmakuData()
                    // Runs when the post fires, reading item i of the list taken at scheduling
                    // time.
                    data.text = randomList?.get(i)?.content ?: ""
                    danmuManager?.addDanmaku(data)
                }, dataMilliseconds.toLong())
            }
        }
    }

    /**
     * 取消（停止定时器）
     */
    private fun cancel() {
        // Called from onDestroy; clearing the field afterwards lets a new timer start cleanly.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
    }

    /**
     *  选中单身
     */
    private fun chooseLove() {
        // Sets the type, shows only its check mark and restarts the danmaku. For a male member it
        // swaps in a new list text only when the current text came from a list, so typed text is
        // kept.
        selected = TYPE_LOVE
        view?.findViewById<ImageView>(R.id.iv_love_selected)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_look_friends_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_say_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_chat_free_selected)?.visibility = View.GONE
        changeBarrage()
        if (isUserInput == false && member?.isMale == true) {
            chooseRandomContent()
        }
    }

    /**
     *  选中脱单
     */
    private fun chooseLookFriends() {
        // Same steps as chooseLove, for TYPE_LOOK_FRIENDS.
        selected = TYPE_LOOK_FRIENDS
        view?.findViewById<ImageView>(R.id.iv_love_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_look_friends_selected)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_say_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_chat_free_selected)?.visibility = View.GONE
        changeBarrage()
        if (isUserInput == false && member?.isMale == true) {
            chooseRandomContent()
        }
    }

    /**
     * 选中谈心
     */
    private fun chooseSay() {
        // Same steps as chooseLove, for TYPE_SAY.
        selected = TYPE_SAY
        view?.findViewById<ImageView>(R.id.iv_love_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_look_friends_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_say_selected)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_chat_free_selected)?.visibility = View.GONE
        changeBarrage()
        if (isUserInput == false && member?.isMale == true) {
            chooseRandomContent()
        }
    }

    /**
     * 选中闲聊
     */
    private fun chooseChatFree() {
        // Same steps as chooseLove, for TYPE_CHAT_FREE.
        selected = TYPE_CHAT_FREE
        view?.findViewById<ImageView>(R.id.iv_love_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_look_friends_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_say_selected)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_chat_free_selected)?.visibility = View.VISIBLE
        changeBarrage()
        if (isUserInput == false && member?.isMale == true) {
            chooseRandomContent()
        }
    }


    /*
     * 随机选择类型并填充随机文案
     */
    private fun chooseType() {
        // types has four entries, so randomOrNull returns one of them here.
        selected = types.randomOrNull()
        chooseTypeLayout()
        // chooseTypeLayout may already have filled a text when isUserInput is false; this picks
        // again.
        chooseRandomContent()
    }

    private fun chooseRandomContent() {
        val list = getSelectedList()
        if (null != list) {
            // Shuffled in place in typeData. An empty list gives a null item and leaves the text
            // unchanged.
            Collections.shuffle(list)
            list?.let {
                val item = list.randomOrNull()
                if (null != item) {
                    view?.findViewById<EditText>(R.id.et_content)?.setText(item.content)
                    // setText has already run the watcher; setting false here ensures the flag
                    // even if the watcher's match differs.
                    isUserInput = false
                }
            }
        }
    }

    private fun chooseTypeLayout() {
        // A null or unknown value changes nothing.
        when (selected) {
            TYPE_LOVE -> {
                chooseLove()
            }
            TYPE_LOOK_FRIENDS -> {
                chooseLookFriends()
            }
            TYPE_SAY -> {
                chooseSay()
            }
            TYPE_CHAT_FREE -> {
                chooseChatFree()
            }
        }
    }

    /**
     * 对接口的监听情况
     */
    private class ApiErrorObserver : Observer<ApiResult> {
        override fun onChanged(apiResult: ApiResult) {
            // Only codes above 20000 with a non-null error show a toast; 20000 itself stays
            // silent.
            if (apiResult.code > 20000) {
                apiResult.error?.let {
                    ToastUtil.show(it)
                }
            }
        }

        companion object {
            val INSTANCE = ApiErrorObserver()
        }
    }

    private class RandomItemMapper(private val count: Int, private val items: List<YoungUserTypeAndTagsBean.Data>?) : Function<kotlin.Long, YoungUserTypeAndTagsBean.Data> {
        override fun apply(t: kotlin.Long): YoungUserTypeAndTagsBean.Data {
            // Index = (tick + count) % size, with size 0 treated as 1: tick 3, count 4, size 5
            // gives 2. A null or empty list returns an empty Data.
            val index = (t + count) % (items?.size?.takeIf { it > 0 } ?: 1)
            items?.getOrNull(index.toInt())?.let {
                return it
            }
            return YoungUserTypeAndTagsBean.Data()
        }

    }

    private class DanmuCreatorFactory : DanmakuManager.DanmakuCreatorFactory<IDanmakuView<*>> {
        companion object {
            val FACTORY = DanmuCreatorFactory()
        }

        /**
         * Each danmaku view is built with the context from ContextHolder.
         */
        override fun create(): IDanmakuView<*> {
            return DanmuCreator(ContextHolder.getContext())
        }
    }

    class DanmuCreator : IDanmakuView<DanmakuData> {
        var view: View? = null
        var tvContent: TextView? = null

        constructor(context: Context) : super(context) {
            init()
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            init()
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
            init()
        }

        /**
         * Inflates into this view only once, but looks up tvContent on every call.
         */
        private fun init() {
            if (view == null) {
                view = inflate(context, R.layout.echo_layout_type_danmu, this)
            }
            tvContent = view?.findViewById(R.id.tv_content)
        }

        override fun getDanmaku(): DanmakuData? {
            return mDanmaku
        }

        /**
         * Tapping posts the shown text on EventBus, where onSubscribe(String) puts it into the
         * input.
         */
        override fun setDanmaku(danmaku: DanmakuData?) {
            mDanmaku = danmaku
            tvContent?.text = getDanmaku()?.text ?: ""

            tvContent?.setOnClickListener {
                var text: String? = tvContent?.text?.toString()
                text?.let {
                    EventBus.post(it)
                }
            }
        }

        /**
         * Clears the text, the listeners and the scroll, so a reused view starts blank.
         */
        override fun restore() {
            super.restore()
            tvContent?.text = ""
            clearOnEnterListeners()
            clearOnExitListeners()
            scrollX = 0
            scrollY = 0
        }

        /**
         * Drawn width of the text in px; dp2px(32)+20 is used when tvContent or its paint is null.
         */
        override fun getTextLength(): Int {
            val text = tvContent?.paint?.measureText(tvContent?.text.toString())
            return text?.toInt() ?: (ScreenUtil.dp2px(32f) + 20)
        }
    }

    companion object {
        /**
         * Used as indices by getSelectedList and getStr, so their order must match these values.
         */
        const val TYPE_LOVE = 0 //单身
        const val TYPE_LOOK_FRIENDS = 1//脱单
        const val TYPE_SAY = 2//谈心
        const val TYPE_CHAT_FREE = 3//闲聊
    }

    private class MatchWaitObserver : Observer<YoungUserMatchMainBean.Data> {

        /**
         * Opens the waiting route with remaining_time as "time" and msg_id as "id".
         */
        override fun onChanged(data: YoungUserMatchMainBean.Data) {
            val route = Router.build("/young_user_empty_wait")
            route.withParam("time", data.remaining_time)
            route.withParam("id", data.msg_id)
            route.navigate()
        }

        companion object {
            val WAIT_OBSERVER = MatchWaitObserver()
        }
    }
}
