/*
 * Hosts a chat with an AI character for one scene. The scene id comes from the fragment arguments,
 * the view is built once, and loadData asks ConversationPresenter to create the conversation. The
 * presenter reports back through the ConversationView callbacks, and the fragment passes each
 * result into AiChatMessageAdapter while switching the input view between locked and unlocked as a
 * reply is pending. The shared AudioPlayer reports TTS start and stop through TtsPlayListener,
 * which is forwarded to the adapter on the main thread. The presenter, adapter, player, screenshot
 * listener and keyboard observer are released in onDestroy through destroyResource.
 */
package com.fennevik.ai.friend.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fennevik.ai.friend.adapter.AiChatMessageAdapter
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.bean.AiFriendConversationBean
import com.fennevik.ai.friend.databinding.AifFragmentConversationBinding
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.conversation.KeyboardLayoutObserver
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import lib.aifriend.core.base.presenter.ConversationView
import lib.ai.friend.common.event.RequestCloseConversationEvent as ConversationCreateFailedEvent
import lib.aifriend.core.base.audio.AudioPlayer
import lib.aifriend.core.base.media.ScreenShotListener
import lib.aifriend.core.base.audio.TtsPlayListener
import lib.aifriend.core.base.presenter.ConversationPresenter
import app.text.StringUtils
import app.scheduling.MainDispatcher as ThreadUtil
import session.UserSession as AccountManager
import app.services.ServiceLocator as ServiceManager
import app.tracking3.TrackEvent as EventProperties
import app.moment.tracking.MomentTracker as AnalyticsTracker
import app.moment.tracking.MomentTracker as AnalyticsProvider
import app.base2.EventBus as EventBusManager
import app.coroutine2.Globals.ToastUtils
import time.TimeUtils as TimeUtil
import app.permission2.PermissionManager
import router.Router
import app.config6.ConfigManager
import java.io.File
import java.util.UUID

class AiFConversationFragment : BaseFragment(), ConversationView, TtsPlayListener {

    companion object {
        private const val KEY_SCENE_ID = "KEY_SCENE_ID"

        /**
         * Stores the scene id under KEY_SCENE_ID so onCreate can read it back; a null id is stored
         * as is and later leads to the toast in onCreate.
         */
        fun newInstance(sceneId: String?): AiFConversationFragment {
            val fragment = AiFConversationFragment()
            val args = Bundle()
            args.putString(KEY_SCENE_ID, sceneId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Public and mutable; onCreate only overwrites it when the argument is non-empty, so a value
     * set before onCreate survives an empty argument.
     */
    var sceneId: String? = null

    private var binding: AifFragmentConversationBinding? = null

    private var messageAdapter: AiChatMessageAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    private var ttsAudioPlayer: AudioPlayer? = null

    private var screenShotListener: ScreenShotListener? = null

    /**
     * Built at construction with this fragment as its view, while binding and messageAdapter stay
     * null until initView runs, so the callbacks below reach them only through safe calls.
     */
    private var conversationPresenter = ConversationPresenter(this)

    private var keyboardLayoutObserver: KeyboardLayoutObserver? = null

    private var rootView: View? = null

    private var backClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, which gives the keyboard
        // observer registered in initView a layout change to react to.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        Router.inject(this)

        val arguments = arguments
        val sceneId: String? = arguments?.getString(KEY_SCENE_ID)
        // An empty or missing argument leaves sceneId untouched; if it is still empty afterwards
        // only a toast is shown, and loadData skips creation only when sceneId is null.
        if (!StringUtils.isEmpty(sceneId)) {
            this.sceneId = sceneId
        }
        if (StringUtils.isEmpty(this.sceneId)) {
            ToastUtils.showToast("无法获取场景id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView can run again when the view is recreated; reusing the first binding means
        // initView and loadData, and so conversation creation and listener registration, run once
        // per fragment instance.
        if (binding == null) {
            binding =
                AifFragmentConversationBinding.inflate(inflater, container, false)
            initView()
            loadData()
        }
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val context = context ?: return
        binding?.apply {
            // The waiting title stays until onConversationCreated replaces it with the peer's
            // nickname.
            tvTitle.text = "会话创建中,请稍等......"

            binding?.inputView?.disableSendMsg("会话创建中,请稍等......")

            // One player is shared: the adapter uses it for playback, and the fragment keeps it in
            // ttsAudioPlayer only to release it in destroyResource.
            val audioPlayer = AudioPlayer(context)
            audioPlayer.setPlayListener(this@AiFConversationFragment)
            ttsAudioPlayer = audioPlayer

            messageAdapter = AiChatMessageAdapter(rvMessage, conversationPresenter, audioPlayer)
            layoutManager = LinearLayoutManager(context)

            messageAdapter?.let {
                // Returning true consumes the long press; the user's own messages return false, so
                // only received messages open the report dialog with their msgId.
                it.setOnItemLongClickListener { aiChatMessageBean, _ ->
                    if (aiChatMessageBean.isSelfSend()) {
                        false
                    } else {
                        Router
                            .build("/ai/report/dialog")
                            .apply { withParam("msg_id", aiChatMessageBean.msgId) }
                            .navigate()
                        true
                    }
                }
            }

            ivBack.setOnClickListener(object: NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    backClickListener?.invoke()
                }
            })

            rvMessage.layoutManager = layoutManager

            rvMessage.adapter = messageAdapter

            // Returns false so the touch still reaches the RecyclerView for scrolling; hiding the
            // keyboard is only a side effect.
            rvMessage.setOnTouchListener { _, _ ->
                inputView.hideKeyboard()
                false
            }

            // The message is sent first, then the input is locked until a reply arrives unless the
            // configuration sets wait_ai_message to false; a missing configuration or field counts
            // as true.
            inputView.setOnSendTextMsgListener { content ->
                sendTextMsg(content)

                val config: AppConfiguration? = ConfigManager.getConfigPref().get()
                val waitAiMessage = config?.ai_friend_cfg?.wait_ai_message ?: true

                if (!waitAiMessage) {
                    return@setOnSendTextMsgListener
                }

                inputView.disableSendMsg("对方正在回复中......")
            }

            // Runs one second later on the main dispatcher; the request itself is skipped unless
            // the configuration sets ignore_screen_shot_permission to false.
            ThreadUtil.postDelayed(1000) {
                requestStoragePermission()
            }

            // Registered with the current context here and unregistered with the context again in
            // destroyResource.
            val listener = ScreenShotListener()
            screenShotListener = listener
            listener.register(context)

            screenShotListener?.setCallback(object: ScreenShotListener.Callback {
                override fun onScreenShot(imagePath: String?) {
                    onScreenShotCapture(imagePath)
                }
            })

            // Every keyboard show or hide scrolls to itemCount - 1, the last item in the adapter.
            addKeyBoardListener {
                layoutManager?.scrollToPosition((messageAdapter?.itemCount ?: 0) - 1)
            }
        }

        sensorEnterConversationClick()
    }

    private fun requestStoragePermission() {
        val configuration: AppConfiguration? = ConfigManager.getConfigPref().get()
        // A missing configuration or field defaults to true, so the permission is asked for only
        // when the flag is present and false.
        val ignoreScreenShotPermission = configuration?.ai_friend_cfg?.ignore_screen_shot_permission ?: true
        if (ignoreScreenShotPermission) {
            return
        }

        val context = context ?: return
        // Only a denial produces feedback, a toast; granting needs no follow-up.
        PermissionManager.getInstance().requestPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onGranted {
                // nothing to do once granted
            }
            onDenied {
                ToastUtils.showToast("请开启读取外部存储权限获取更好的体验")
            }
        }
    }

    /**
     * Drops null, empty and non-file paths, so the share dialog only receives a path that existed
     * as a regular file when the callback ran.
     */
    private fun onScreenShotCapture(imagePath: String?) {
        if (imagePath == null) {
            return
        }
        if (StringUtils.isEmpty(imagePath)) {
            return
        }

        val file = File(imagePath)
        if (!file.isFile || !file.exists()) {
            return
        }

        Router
            .build("/ai/screenshot/share/dlg")
            .apply { withParam("image_path", imagePath) }
            .navigate()
    }

    /**
     * Follows new content only when the user is already near the bottom, so reading older messages
     * is not interrupted.
     */
    private fun messageViewScrollToBottom() {
        if (!isLastMessageInScreen()) {
            return
        }
        layoutManager?.scrollToPosition((messageAdapter?.itemCount ?: 0) - 1)
    }

    /**
     * Measures how much content lies below the visible window and allows up to 100 scroll units.
     * Example: range 2000, extent 800, offset 1150 gives 50, so the list counts as at the bottom;
     * offset 1000 gives 200 and it does not. No binding returns false.
     */
    private fun isLastMessageInScreen(): Boolean {
        val recyclerView = binding?.rvMessage ?: return false
        val offset = recyclerView.computeVerticalScrollOffset()
        val extend = recyclerView.computeVerticalScrollExtent()
        val range = recyclerView.computeVerticalScrollRange()
        val verticalScrollBlank = range - (extend + offset)
        return verticalScrollBlank <= 100
    }

    fun sendTextMsg(text: String?) {
        val sessionId = messageAdapter?.getConversation()?.sessionId
        // Timestamp is in seconds, not milliseconds.
        val sendTimestamp = TimeUtil.currentTimeMillis() / 1000
        val selfUser: Member? = AccountManager.getCurrentMember()
        val otherUser = messageAdapter?.getConversation()?.user
        val sceneId = sceneId
        // Session id and peer user come from the conversation held by the adapter; both are null
        // until onConversationCreated has set one.
        val sendingMessage = AiChatMessageBean(
            sessionId,
            content = text,
            sceneId = sceneId,
            createdAt = sendTimestamp,
            sender = selfUser,
            receiver = otherUser,
            msgSendUUID = UUID.randomUUID().toString()
        )
        // The presenter receives the same bean that the adapter shows. onSendMsgFinished later
        // passes it back to updateMessage, and the msgSendUUID (a random UUID) is what tells sends apart.
        conversationPresenter.sendMessage(sendingMessage)
        messageAdapter?.addMessage(sendingMessage)
        if (isLastMessageInScreen()) {
            layoutManager?.scrollToPosition((messageAdapter?.itemCount ?: 0) - 1)
        }
    }

    /**
     * On failure the input is unlocked because no reply will follow; on success a placeholder with
     * msgType waiting_ai_apply is appended, which onReceiveMsg removes through
     * removeWaitingMessages before adding the reply.
     */
    override fun onSendMsgFinished(message: AiChatMessageBean) {
        messageAdapter?.updateMessage(message)

        if (message.isSendFailedMsg) {
            binding?.inputView?.enableSendMsg("请输入......")
        } else {
            val waitingAiMessage = AiChatMessageBean(
                sessionId = conversationPresenter.getConversation()?.sessionId,
                sceneId = sceneId,
                sender = conversationPresenter.getConversation()?.user,
                msgType = "waiting_ai_apply"
            )
            messageAdapter?.addMessage(waitingAiMessage)
            messageViewScrollToBottom()
        }
    }

    /**
     * Posted to the main thread so the adapter is only touched there, whatever thread the player
     * reports from.
     */
    override fun onTtsMessageStartPlay(message: AiChatMessageBean) {
        ThreadUtil.runOnMain {
            messageAdapter?.refreshTtsPlayUi2(message, true)
        }
    }

    override fun onTtsMessageStopPlay(message: AiChatMessageBean) {
        ThreadUtil.runOnMain {
            messageAdapter?.refreshTtsPlayUi2(message, false)
        }
    }

    override fun onReceiveMsg(message: AiChatMessageBean) {
        // Placeholders are removed first so the reply ends up last in the list, then the input is
        // unlocked and the list scrolls if it was near the bottom.
        ThreadUtil.runOnMain {
            messageAdapter?.removeWaitingMessages()
            messageAdapter?.addMessage(message)
            binding?.inputView?.enableSendMsg("请输入......")

            messageViewScrollToBottom()

            val finishIconUrl = conversationPresenter.getConversation()?.taskFinishUserImg
            // taskOver ends the scene's task; the finish dialog gets the conversation's
            // taskFinishUserImg, which may be null.
            if (message.taskOver) {
                onTaskFinished(finishIconUrl)
            }
        }
    }

    override fun onMessageFeedbackFinished(message: AiChatMessageBean?) {
        messageAdapter?.notifyMessageChanged(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyResource()
    }

    /**
     * The back button only invokes this callback; without one, taps on it do nothing.
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        this.backClickListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onConversationCreated(conversation: AiFriendConversationBean?) {
        // Both failure cases show a toast and post a close event carrying sceneId, and leave the
        // adapter without a conversation, so the title and the locked input stay as initView set
        // them.
        if (conversation == null) {
            ToastUtils.showToast("会话创建失败")
            EventBusManager.post(ConversationCreateFailedEvent(sceneId))
            return
        }

        if (conversation.user == null) {
            ToastUtils.showToast("会话创建失败, 对方用户信息为空")
            EventBusManager.post(ConversationCreateFailedEvent(sceneId))
            return
        }

        messageAdapter?.setConversation(conversation)
        binding?.apply {
            taskCard.bindData(conversation)
            // The nickname falls back to an empty string when the user has none.
            tvTitle.text = "和${conversation.user?.nickname ?: ""}对话中"
        }
    }

    private fun onTaskFinished(iconUrl: String?) {
        Router
            .build("/ai/friend/chat/task/finished")
            .apply {
                withParam("scene", sceneId)
                withParam("task_finish_user_img", iconUrl)
            }
            .navigate()

        sensorTaskFinished()
    }

    private fun sensorEnterConversationClick() {
        // When the service locator returns no tracker, the event is dropped without error.
        val service: AnalyticsTracker? =
            ServiceManager.getService(AnalyticsProvider::class.java) as AnalyticsTracker?
        service?.apply {
            val event = EventProperties("mutual_click_template").apply {
                put("\$title", "click_aigf_task")
                put("\$element_content", sceneId)
                put("mutual_click_is_success", true)
                put("mutual_object_id", "")
                put("attachment_id", "")
            }
            track(event)
        }
    }

    private fun sensorTaskFinished() {
        // sceneId is sent as popup_type; put returns an object that takes further put calls and is
        // passed to track.
        val event = EventProperties("popup_expose").put("\$title", "aigf_task_success")
            .put("popup_type", sceneId)

        val tracker = ServiceManager.getService(AnalyticsProvider::class.java) as AnalyticsTracker?
        tracker?.track(event)
    }

    /**
     * The observer is created once and reused; each call adds it to the decor view's tree observer
     * and replaces its listener.
     */
    private fun addKeyBoardListener(listener: (Boolean) -> Unit) {
        val decorView = activity?.window?.decorView ?: return
        this.rootView = decorView

        if (keyboardLayoutObserver == null) {
            keyboardLayoutObserver = KeyboardLayoutObserver(decorView)
        }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutObserver)
        keyboardLayoutObserver?.setListener(listener)
    }

    /**
     * Counterpart to addKeyBoardListener: clears the observer's listener and detaches it from the
     * decor view saved in rootView.
     */
    private fun removeKeyBoardListener() {
        keyboardLayoutObserver?.clear()

        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutObserver)
    }

    /**
     * Only a non-null sceneId starts creation; the result arrives in onConversationCreated.
     */
    private fun loadData() {
        sceneId?.apply {
            conversationPresenter.createConversation(this)
        }
    }

    /**
     * Releases what initView and loadData acquired; the screenshot and keyboard cleanup run only
     * when the fragment still has a context.
     */
    private fun destroyResource() {
        conversationPresenter.destroy()
        messageAdapter?.release()
        ttsAudioPlayer?.release()
        val ctx = context ?: return
        screenShotListener?.unregister(ctx)
        removeKeyBoardListener()
    }
}
