/*
 * Hosts an H5 page in a child WebContentFragment and, when an EventBus event asks for it, lays an
 * AI chat fragment over the page. Back presses, web callbacks and chat events all decide whether
 * to go back in the page, close the chat overlay or leave the screen. The url, postData and
 * showTitle fields must be set before onCreateView, because initView reads them once. onCreate
 * registers for events and starts the view timer. onDestroy unregisters and reports how long the
 * page was viewed.
 */
package com.fennevik.ai.friend.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.fennevik.ai.friend.R
import com.fennevik.ai.friend.databinding.AifFragmentH5Binding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.webview.ui.WebContentFragment

import lib.ai.friend.common.event.AnchorRecommendFinishedEvent
import lib.ai.friend.common.event.ChatTaskFinishedEvent
import lib.ai.friend.common.event.RequestCloseConversationEvent
import lib.ai.friend.common.track.PageViewEvent
import lib.chat.ai.conversation.bean.event.ShowAiH5ConversationEvent
import app.text.StringUtils
import app.services.ServiceLocator as ServiceManager
import app.tracking3.DurationEvent
import app.moment.tracking.MomentTracker as AnalyticsProvider
import app.base2.EventBus as EventBusManager
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager as Navigator
import router.Router
import lib.core.framework.ui.dialog.DialogHelper
import app.common.ScreenUtils2 as DisplayUtils
import app.common.ScreenUtils2 as StatusBarUtils
import lib.core.web.view.WebConfig
import com.daltavia.feature.webview.ui.WebListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI 好友 H5 页面 Fragment
 * 支持显示加载 H5 页面，以及展示 AI 对话
 */
class AiFriendH5Fragment : BaseImmersiveFragment() {
    private val TAG = "AiFriendH5Fragment"

    /**
     * Inflated once and never cleared, so a re-created view reuses it, and initBack and initView
     * run only on the first onCreateView.
     */
    private var binding: AifFragmentH5Binding? = null

    /**
     * Stays null until initView runs, so JS calls from event handlers that arrive earlier do
     * nothing.
     */
    private var webContentFragment: WebContentFragment? = null

    /**
     * The chat overlay now in fl_ai_conversation. The back handler checks whether it is added to
     * decide between asking to close it and going back in the page.
     */
    private var aiConversationFragment: BaseFragment? = null

    /**
     * Raised only while a back action is popping the web page, so onClose does not call
     * Navigator.goBack() a second time for the same press.
     */
    private var mClickingBack = false

    /**
     * Passed to the web fragment as its "url" argument.
     */
    var url: String? = null

    /**
     * Passed as "post_data" and may be null.
     */
    var postData: String? = null

    /**
     * Chooses between a visible status bar, title and back button, or hiding all three.
     */
    var showTitle = false

    /**
     * The timer is reset in onCreate, and the duration is recorded and tracked in onDestroy.
     */
    private val mDurationEvent: DurationEvent = DurationEvent("cydanix_page_view", "view_duration")

    //返回逻辑
    private fun initBack() {
        binding?.run {
            ivBack.setOnClickListener {
                mClickingBack = true

                this@AiFriendH5Fragment.webContentFragment?.popBack { Navigator.goBack() }

                mClickingBack = false
            }
        }

        // When a chat overlay is showing, back opens a confirmation dialog. Otherwise it goes back
        // in the web page.
        setOnBackListener {
            when {
                aiConversationFragment?.isAdded == true -> { // 弹框
                    askCloseAiConversation()
                }

                else -> {
                    mClickingBack = true
                    webContentFragment?.popBack {
                        // Only the fallback path runs here: it pops the activity's own fragment
                        // back stack first and leaves the screen only when nothing was popped.
                        if (activity?.supportFragmentManager?.popBackStackImmediate() == true) return@popBack
                        Navigator.goBack()
                    }
                    mClickingBack = false
                }
            }

        }
    }



    //初始化视图
    private fun initView() {
        // Returns early without a context or binding, which leaves webContentFragment null.
        val context = this.context ?: return
        val binding = this.binding ?: return

        setImmersive(true)

        if (showTitle) {
            // The height is never below 25dp. A reported 20dp becomes 25dp, while 30dp stays 30dp.
            var statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
            if (statusBarHeight <= DisplayUtils.dp2px(25)) {
                statusBarHeight = DisplayUtils.dp2px(25)
            }
            val lp = binding.statusBar.layoutParams
            // With no layout params, the status bar keeps its layout height.
            if (lp != null) {
                lp.height = statusBarHeight
                binding.statusBar.layoutParams = lp
            }
            binding.tvTitle.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
        } else {
            binding.statusBar.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
        }

        //显示webview
        webContentFragment = WebContentFragment()
        webContentFragment?.reloadWhenOnReCreateView = false
        // Each callback is also forwarded to the global listener with "ai:" prepended. For
        // example, "page.html" becomes "ai:page.html", and a null url becomes "ai:null" through
        // string templating.
        webContentFragment?.setWebListener(object : WebListener {
            override fun onReceivedError(
                webView: WebView?,
                newProgress: Int,
                msg: String?,
                js: String?
            ) {
                (WebConfig.getInstance().globalListener)?.onReceivedError(webView, newProgress, msg, "ai:$js")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The title bar follows the loaded page's title.
                this@AiFriendH5Fragment.binding?.tvTitle?.text = view?.title
                (WebConfig.getInstance().globalListener)?.onPageFinished(view, "ai:$url")
            }

            override fun onWebViewGoBack() {
                (WebConfig.getInstance().globalListener)?.onWebViewGoBack()
                // When the page itself triggers going back, the screen closes. During a back
                // action the flag stops a second goBack.
                if (!mClickingBack) {
                    Navigator.goBack()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
                (WebConfig.getInstance().globalListener)?.onPageStarted(view, "ai:$url", bitmap)
            }
        })

        // The JS flag is always on. The keys must match what WebContentFragment reads from its
        // arguments.
        webContentFragment?.let {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putBoolean("js_enable", true)
            bundle.putString("post_data", postData)
            it.arguments = bundle
        }

        webContentFragment?.let {
            // commitNow puts the web fragment in place at once. If this fragment is not added yet,
            // the web fragment is created but never shown.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_h5_content, it, "aiH5")
                    .commitNowAllowingStateLoss()
            }

        }
    }





    /**
     * 显示AI聊天界面
     * @param scene 场景
     */
    private fun showAiConversation(scene: String?, isGame: Boolean = false) {
        // Stops when the fragment is detached. An empty or null scene shows a toast and opens
        // nothing.
        if (!isAdded) return
        if (StringUtils.isEmpty(scene)) {
            ToastUtils.show("无法生成会话，scene为空")
            return
        }
        binding?.run {
            ivBack.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }

        // isGame picks the scene chat or the plain conversation. Both send their own back button
        // to the same confirmation dialog.
        val finalAiFrag: BaseFragment = when (isGame) {
            true -> {
                AiFSceneChatFragment.newInstance(scene).apply {
                    setOnBackClickListener {
                        askCloseAiConversation()
                    }
                }
            }
            else -> {
                AiFConversationFragment.newInstance(scene).apply {
                    setOnBackClickListener {
                        askCloseAiConversation()
                    }
                }
            }
        }

        aiConversationFragment = finalAiFrag

        // replace swaps out any overlay that is already showing. The commit is asynchronous, so
        // isAdded may still be false right after this.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.anim_bottom_enter, R.anim.anim_bottom_exit)
            .replace(R.id.fl_ai_conversation, finalAiFrag, "aiConversation")
            .commitAllowingStateLoss()
    }

    /**
     * 关闭AI 聊天界面
     */
    private fun closeAiConversation() {
        // If the overlay is not added yet, nothing is removed and the reference is kept.
        aiConversationFragment?.let {
            if (it.isAdded) {
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_bottom_enter, R.anim.anim_bottom_exit)
                    .remove(it)
                    .commitAllowingStateLoss()

                aiConversationFragment = null
            }
        }


    }

    /**
     * 询问用户是否要关闭 聊天页
     */
    private fun askCloseAiConversation() {
        // Only the positive button closes the chat and notifies the page.
        DialogHelper.show {
            setBackgroundRes(R.drawable.aif_common_dlg_bg)
            setContent(" ")
            setTitle("确认离开游戏吗？")
            setDescription("Tips：退出后当前章节进度不保存…")
            setPositiveText("确定")
            setNegativeText("取消")
            setPositiveBackgroundRes(R.drawable.aif_shape_dialog_btn_bg)
            setPositiveTextColor(Color.parseColor("#FFFFFF"))
            onPositiveClick {
                closeAiConversation()
                requestH5Callback()
            }
        }
    }

    //通知H5 页面回调
    private fun requestH5Callback() {
        // Tells the page that the chat closed, without passing data.
        webContentFragment?.callJsMethod("onCallBackFunction", null)
    }

    // region  --> 生命周期


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the injected fields, then registers, so the @Subscribe methods below start
        // receiving events.
        Router.inject(this)
        EventBusManager.register(this)
        mDurationEvent.resetTimer()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard keeps the listeners and the web fragment from being set up twice.
        if (binding == null) {
            binding = AifFragmentH5Binding.inflate(inflater, container, false)
            initBack()
            initView()
        }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        mDurationEvent.recordDuration()
        // The page view is reported only if an AnalyticsProvider service is registered.
        val trackerProvider =
            ServiceManager.getService(AnalyticsProvider::class.java) as AnalyticsProvider?
        trackerProvider?.track(
            PageViewEvent("cydanix_page_view", mDurationEvent, "aigf").build()
        )

    }
    // endregion


    // region --> EventBus
    /**
     * 接受 聊天完成事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatTaskFinished(event: ChatTaskFinishedEvent) {
        // Sends the task result to the page before removing the overlay.
        webContentFragment?.callJsMethod("nativeCall.finishAITask", event.data)

        closeAiConversation()
    }

    /**
     * 监听H5 发出的聊天请求
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAiH5Conversation(event: ShowAiH5ConversationEvent) {
        // The scene and the game flag both come from the H5 request.
        showAiConversation(event.scene, event.isGame)

    }

    /**
     * 接受 推荐完成事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorRecommendFinished(event: AnchorRecommendFinishedEvent) {
        // Only notifies the page. Any chat overlay is left as it is.
        webContentFragment?.callJsMethod("nativeCall.closeRecommendUI", event.data)
    }

    /**
     * 接受 done事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestCloseConversation(event: RequestCloseConversationEvent) {
        // Same steps as confirming the dialog, but without asking the user.
        closeAiConversation()
        requestH5Callback()
    }

    // endregion

}
