/*
 * Runs a single AI scene chat screen, from conversation creation through chatting to task
 * completion. onCreate resolves the scene id, and onCreateView builds the views only once, wiring
 * the input box, chat list, screenshot watcher and keyboard handling. It then asks
 * ConversationPresenter to create a conversation. The presenter reports back through the
 * ConversationView callbacks, which fill in the title and task card, update messages, re-enable
 * input and open the task-finished screen. The shared AudioPlayer reports TTS playback changes to
 * this fragment, and onDestroy releases the presenter, player and listeners.
 */
package com.fennevik.ai.friend.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.bean.AiFriendConversationBean
import com.fennevik.ai.friend.databinding.AifFragmentSceneChatBinding
import com.fennevik.ai.friend.view.AiChatView
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.conversation.KeyboardLayoutObserver
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import lib.aifriend.core.base.presenter.ConversationView
import lib.ai.friend.common.event.RequestCloseConversationEvent as ConversationFailedEvent
import lib.aifriend.core.base.audio.AudioPlayer
import lib.aifriend.core.base.audio.TtsPlayListener as AudioPlayerListener
import lib.aifriend.core.base.media.ScreenShotListener
import lib.aifriend.core.base.presenter.ConversationPresenter
import app.common.ViewUtils
import app.config6.ConfigManager as ConfigCenter
import app.scheduling.MainDispatcher as DelayUtils
import app.text.StringUtils
import app.services.ServiceLocator as ServiceManager
import app.tracking3.TrackEvent as EventProperties
import app.moment.tracking.MomentTracker as AnalyticsProvider
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import time.TimeUtils
import session.UserSession as MemberManager
import app.permission2.PermissionManager
import router.Router
import app.common.ScreenUtils2 as ScreenUtils
import java.io.File
import java.util.UUID

@NBSInstrumented
class AiFSceneChatFragment : BaseFragment(), ConversationView,
    AudioPlayerListener {

    /**
     * Public so a caller can preset it; onCreate replaces it only when the argument is non-empty.
     */
    var sceneId: String? = null

    /**
     * Kept for the fragment's whole lifetime, so a recreated view reuses the same views instead of
     * building a second conversation.
     */
    private var binding: AifFragmentSceneChatBinding? = null

    private var layoutManager: LinearLayoutManager? = null

    private var ttsAudioPlayer: AudioPlayer? = null

    private var screenShotListener: ScreenShotListener? = null

    private var backClickListener: (() -> Unit)? = null

    private var keyboardLayoutObserver: KeyboardLayoutObserver? = null

    private var rootView: View? = null

    /**
     * Set once the keyboard leaves too little room and never cleared here, so every later send
     * ends by hiding the keyboard.
     */
    private var needHiddenKeyboardAfterSendMsg = false

    /**
     * Created with this fragment as its view and destroyed in destroyResource.
     */
    private var conversationPresenter = ConversationPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize mode makes the window shrink around the keyboard, which the visible-frame
        // measurement in the keyboard listener reads.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        Router.inject(this)

        val id = arguments?.getString(KEY_SCENE_ID)
        if (!StringUtils.isEmpty(id)) {
            sceneId = id
        }
        // Toast only; loadData still skips conversation creation when sceneId is null.
        if (StringUtils.isEmpty(sceneId)) {
            ToastUtils.show("无法获取场景id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating, wiring and loading run only on the first call, so the conversation is
        // requested once per fragment.
        if (binding == null) {
            binding = AifFragmentSceneChatBinding.inflate(inflater, container, false)
            initView()
            loadData()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup is tied to onDestroy rather than onDestroyView because the binding and listeners
        // outlive a single view.
        destroyResource()
    }

    private fun loadData() {
        sceneId?.let {
            conversationPresenter.createConversation(it)
        }
    }

    private fun sendTextMsg(textContent: String) {
        // Session and peer come from the presenter's conversation and are null until creation
        // succeeds; the message is still handed to the presenter.
        val sessionId = conversationPresenter.getConversation()?.sessionId
        val targetMember = conversationPresenter.getConversation()?.user
        // Converted to whole seconds, e.g. 12345678 ms becomes 12345.
        val createTime = TimeUtils.currentTimeMillis() / 1000L
        val selfMember = MemberManager.getCurrentMember()
        val message = AiChatMessageBean(
            sessionId = sessionId,
            sceneId = sceneId,
            content = textContent,
            createdAt = createTime,
            sender = selfMember,
            receiver = targetMember,
            msgSendUUID = UUID.randomUUID().toString()
        )
        conversationPresenter.sendMessage(message)
    }

    private fun requestStoragePermission() {
        // A missing config or field counts as ignore, so the permission is requested only when the
        // config explicitly sets false.
        val config = ConfigCenter.getConfigPref().get() as AppConfiguration?
        val ignore = config?.ai_friend_cfg?.ignore_screen_shot_permission ?: true
        if (ignore) {
            return
        }
        context?.let {
            // A grant does nothing further, while a denial shows a toast.
            PermissionManager.instance.requestPermissions(
                it,
                arrayOf("android.permission.READ_EXTERNAL_STORAGE")
            ) {
                onGranted { }
                onDenied {
                    ToastUtils.show("请开启读取外部存储权限获取更好的体验")
                }
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        context?.let { c ->
            binding?.apply {
                // The title and input show a waiting hint until the conversation exists; only a
                // received message or a failed send re-enables input.
                tvTitle.text = "会话创建中,请稍等......"
                inputView.disableSendMsg("会话创建中,请稍等......")
                inputView.useNewUI()
                // The chat view shares this one player, and this fragment is its listener, so TTS
                // start and stop arrive at onTtsMessageStartPlay and onTtsMessageStopPlay.
                val audioPlayer = AudioPlayer(c).apply {
                    setPlayListener(this@AiFSceneChatFragment)
                }
                ttsAudioPlayer = audioPlayer
                layoutManager = LinearLayoutManager(c)

                aiChatView.setAudioPlayer(audioPlayer)
                // Both the back icon and the story line icon fire the same external callback,
                // which does nothing if setOnBackClickListener was never called.
                ivBack.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        backClickListener?.invoke()
                    }
                })
                ivStoryLine.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        backClickListener?.invoke()
                    }
                })
                // When wait_ai_message is missing or true, input stays locked after sending until
                // onReceiveMsg unlocks it.
                inputView.setOnSendTextMsgListener {
                    sendTextMsg(it)
                    val config = ConfigCenter.getConfigPref().get() as AppConfiguration?
                    val waitForAiMsg = config?.ai_friend_cfg?.wait_ai_message ?: true
                    if (waitForAiMsg) {
                        inputView.disableSendMsg("对方正在回复中......")
                    }
                }
                aiChatView.setOnViewActionListener(object : AiChatView.ViewActionListener {
                    // Long presses on your own messages are not consumed; any other message opens
                    // the report dialog with its msgId.
                    override fun onMessageLongClick(message: AiChatMessageBean): Boolean {
                        if (message.isSelfSend()) {
                            return false
                        } else {
                            Router.build("/ai/report/dialog").apply {
                                addParam("msg_id", message.msgId)
                            }.navigate()
                            return true
                        }
                    }

                    override fun onFeedbackClick(message: AiChatMessageBean, actionState: Int) {
                        conversationPresenter.sendFeedback(message, actionState)
                    }


                })

                // The permission check runs one second after the views are set up.
                DelayUtils.postDelayed(1000) {
                    requestStoragePermission()
                }
                screenShotListener = ScreenShotListener().also { it.register(c) }
                screenShotListener?.setCallback(object : ScreenShotListener.Callback {
                    override fun onScreenShot(filePath: String?) {
                        onScreenShotCapture(filePath)
                    }
                })

                // Tapping the content area, the chat list or the task card only hides the
                // keyboard.
                contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        inputView.hideKeyboard()
                    }
                })
                aiChatView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        inputView.hideKeyboard()
                    }
                })
                taskCard.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        inputView.hideKeyboard()
                    }
                })
                // Compares the visible window height with getNeedRemainHeight. For example, with
                // the keyboard up, a 1200 px frame against a 1000 px need keeps the list with a 15
                // dp bottom margin, while 900 px hides the list and sets the hide-after-send flag.
                // With the keyboard down, the list is shown with a 120 dp margin.
                addKeyBoardListener { visible ->
                    binding?.apply {
                        val r = Rect()
                        rootView?.getWindowVisibleDisplayFrame(r)
                        val screenHeight = r.height()
                        val needHeight = getNeedRemainHeight()
                        Log.i("Aifdbg", "keyboard height:$screenHeight, need:$needHeight")
                        val layoutParams = aiChatView.layoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            if (visible) {
                                if (screenHeight > needHeight) {
                                    layoutParams.setMargins(0, 0, 0, ViewUtils.dp(15))
                                } else {
                                    needHiddenKeyboardAfterSendMsg = true
                                    ViewUtils.hide(aiChatView)
                                }
                            } else {
                                layoutParams.setMargins(0, 0, 0, ViewUtils.dp(120))
                                ViewUtils.show(aiChatView)
                            }
                            // Reassigning the params makes the changed margins take effect.
                            aiChatView.layoutParams = layoutParams
                        }
                    }
                }
            }
            sensorEnterConversationClick()
        }
    }

    /**
     * Adds a fixed 189 dp to the task card height. For example, a 1080 px wide screen gives 1080 /
     * 2.8387096 ≈ 380 px plus dp(189). Without a context it falls back to 400 dp.
     */
    private fun getNeedRemainHeight(): Int {
        context?.let { c ->
            val screenWidth = ScreenUtils.screenWidth(c)
            // 任务卡高度按屏幕宽度比例计算
            val height = (screenWidth / 2.8387096F).toInt()
            return height + ViewUtils.dp(40) + ViewUtils.dp(4) + ViewUtils.dp(5) + ViewUtils.dp(30) + ViewUtils.dp(110)
        }
        return ViewUtils.dp(400)
    }


    @SuppressLint("SetTextI18n")
    override fun onConversationCreated(conversation: AiFriendConversationBean?) {
        // A null conversation or a missing peer user both toast and post the failure event with
        // sceneId; input stays disabled in both cases.
        if (conversation == null) {
            ToastUtils.show("会话创建失败")
            EventBus.post(ConversationFailedEvent(sceneId))
        } else {
            if (conversation.user == null) {
                ToastUtils.show("会话创建失败, 对方用户信息为空")
                EventBus.post(ConversationFailedEvent(sceneId))
            } else {
                binding?.apply {
                    taskCard.bindData(conversation)
                    // A missing nickname leaves the name part empty.
                    tvTitle.text = "和" + (conversation.user?.nickname
                        ?: "") + "对话中"
                }

            }
        }
    }

    override fun onReceiveMsg(message: AiChatMessageBean) {
        // The update runs as a posted task instead of inside the presenter callback.
        DelayUtils.post {
            binding?.apply {
                aiChatView.changeMessage(message)
                inputView.enableSendMsg("请输入......")
            }

            val conversation = conversationPresenter.getConversation()
            val finishUserImg = conversation?.taskFinishUserImg
            // The task-over check follows the UI update; the finish image comes from the current
            // conversation and may be null.
            if (message.taskOver) {
                onTaskFinished(finishUserImg)
            }
        }
    }

    override fun onSendMsgFinished(message: AiChatMessageBean) {
        // A failed send unlocks input and leaves the list alone; a successful send updates the
        // list but does not unlock input.
        if (message.isSendFailedMsg) {
            binding?.apply {
                inputView.enableSendMsg("请输入......")
            }
        } else {
            binding?.apply {
                aiChatView.changeMessage(message)
            }
        }
        // Applies after both outcomes once the keyboard has been found to cover too much.
        if (needHiddenKeyboardAfterSendMsg) {
            binding?.inputView?.hideKeyboard()
        }
    }

    override fun onMessageFeedbackFinished(message: AiChatMessageBean?) {
        // A null feedback result is ignored.
        if (message == null) {
            return
        }
        binding?.apply {
            aiChatView.bindFeedbackResultView(message)
        }
    }

    /**
     * Start and stop both just refresh the message's voice UI; updateVoiceUi chooses the look.
     */
    override fun onTtsMessageStartPlay(message: AiChatMessageBean) {
        Log.i("Aifdbg", "onTtsMessageStartPlay:${message.msgId}")
        binding?.apply {
            aiChatView.updateVoiceUi(message)
        }
    }

    override fun onTtsMessageStopPlay(message: AiChatMessageBean) {
        Log.i("Aifdbg", "onTtsMessageStopPlay:${message.msgId}")
        binding?.apply {
            aiChatView.updateVoiceUi(message)
        }
    }

    private fun onTaskFinished(finishUserImg: String?) {
        // Opens the finished screen with the scene and image, then records the tracking event.
        Router.build("/ai/friend/chat/task/finished").apply {
            addParam("scene", sceneId)
            addParam("task_finish_user_img", finishUserImg)
        }.navigate()

        sensorTaskFinished()
    }

    /**
     * Must be set by the host, otherwise both back icons do nothing.
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        this.backClickListener = listener
    }

    private fun destroyResource() {
        conversationPresenter.destroy()
        ttsAudioPlayer?.release()
        // Screenshot unregistration and layout listener removal run only while a context is still
        // attached.
        context?.let {
            screenShotListener?.unregister(it)
            removeKeyBoardListener()
        }
    }

    // 截屏后弹出截图分享弹窗
    private fun onScreenShotCapture(filePath: String?){
        // Null or empty paths are ignored, and the share dialog opens only for an existing regular
        // file.
        if (filePath == null || StringUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        if (file.isFile && file.exists()) {
            Router.build("/ai/screenshot/share/dlg").apply {
                addParam("image_path", filePath)
            }.navigate()
        }
    }


    private fun addKeyBoardListener(listener: (Boolean) -> Unit) {
        // Without an activity window no listener is attached and rootView stays null.
        val decorView = activity?.window?.decorView ?: return
        rootView = decorView
        // The same observer is reused if this runs again.
        val observer = keyboardLayoutObserver ?: KeyboardLayoutObserver(decorView).also {
            keyboardLayoutObserver = it
        }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(observer)
        observer.setListener(listener)

    }

    private fun removeKeyBoardListener() {
        // The observer is cleared before being detached from the same view tree it was added to.
        keyboardLayoutObserver?.clear()
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutObserver)
    }

    private fun sensorEnterConversationClick() {
        // Tracking is skipped when no tracker service is registered.
        val tracker = ServiceManager.getService(AnalyticsProvider::class.java)
        if (tracker != null) {
            EventProperties("mutual_click_template")
                .put("\$title", "click_aigf_task")
                .put("\$element_content", sceneId)
                .put("mutual_click_is_success", true)
                .put("mutual_object_id", "")
                .put("attachment_id", "")
                .let {
                    tracker.track(it)
                }
        }
    }

    private fun sensorTaskFinished() {
        // The event is always built but sent only if a tracker service exists.
        EventProperties("popup_expose")
            .put("\$title", "aigf_task_success")
            .put("popup_type", sceneId)
            .let {
                val tracker = ServiceManager.getService(AnalyticsProvider::class.java)
                tracker?.track(it)
            }

    }

    companion object {
        private const val KEY_SCENE_ID = "KEY_SCENE_ID"
        /**
         * Stores sceneId under KEY_SCENE_ID, which onCreate reads back.
         */
        fun newInstance(sceneId: String?): AiFSceneChatFragment {
            val fragment = AiFSceneChatFragment()
            val bundle = Bundle()
            bundle.putString(KEY_SCENE_ID, sceneId)
            fragment.arguments = bundle
            return fragment
        }
    }


}
