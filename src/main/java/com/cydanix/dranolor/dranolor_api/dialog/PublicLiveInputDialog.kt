/*
 * Provides a bottom-anchored input dialog for a public live room: typed text goes to a
 * caller-supplied callback, while image, gif, dice and expression messages are sent straight to
 * the room API. create() stores the room id, optional @name, scene and callbacks on a new
 * instance. onCreateView inflates the binding once, runs initView and then fires the show
 * callback. initView wires the send actions, the album picker and the emoji button, and
 * showKeyboard and showEmoji switch the shared buttonRow and send label between keyboard mode and
 * emoji mode. Image sends close the dialog after the upload returns, and emoji picks close it once
 * a send has been started.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils.showResToast
import app.coroutine2.Globals.ToastUtils.showToastCentered
import app.live.room.DranoLorState
import app.live.track.ImageUploader
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import router.bind
import app.text.isNullish
import session.UserSession
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIdsD
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogInputBinding
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView
import java.io.File
import kotlin.random.Random

/**
 * Keeps all its inputs in plain fields set by create() rather than in fragment arguments, and
 * switches between a keyboard mode and an emoji-row mode.
 */
class PublicLiveInputDialog : BaseDialogFragment() {

    private val TAG: String = "PublicLiveInputDialog"

    companion object {
        /**
         * Scene 1 hides both the album and emoji buttons in initView; the default scene 0 shows
         * them, subject to the album config switch.
         */
        fun create(
            roomId: Int,
            atName: String?,
            scene: Int? = 0,
            showCallback: (() -> Unit)? = null,
            inputCallback: ((message: String) -> Unit)? = null
        ): PublicLiveInputDialog {
            return PublicLiveInputDialog().apply {
                mShowCallback = showCallback
                this.inputCallback = inputCallback
                mRoomId = roomId
                mAtName = atName
                mScene = scene
            }
        }
    }

    private var inputMethodManager: InputMethodManager? = null

    private var mShowCallback: (() -> Unit)? = null

    private var inputCallback: ((message: String) -> Unit)? = null

    /**
     * Inflated only once in onCreateView; every view access uses safe calls, so listeners do
     * nothing while it is null.
     */
    private var mBinding: PublicLiveDialogInputBinding? = null

    private var mRoomId: Int? = null

    /**
     * Read once by showKeyboard, which prefills the field with it and then sets it back to null.
     */
    private var mAtName: String? = null

    private var mScene: Int? = 0

    /**
     * Built lazily on the first emoji-panel opening and then kept, so later openings reuse the
     * same view already added to buttonRow.
     */
    private var emojiView: UiKitEmojiView? = null

    /**
     * Passed to the emoji view as a marker; a pick that reports exactly this URL is sent as a dice
     * roll instead of a gif.
     */
    private val diceUrl = "https://img.example/upload/files/202303/2023032317143728829119.webp"

    /**
     * The values are inserted by string templates: the user id is quoted and the member id is not,
     * so a null member id renders as the JSON literal null.
     */
    private fun generateBodyJson(expressionType: Int, expressionResult: Int, expressionUrl: String?): String {
        val userId = UserSession.getUserId()
        val monkeyId = UserSession.userInfo.member?.member_id

        return """
        {
          "msgType": "RANDOM_EMOTION",
          "member": {
            "id": "$userId",
            "member_id": $monkeyId
          },
          "random_expression": {
            "expression_type": $expressionType,
            "expression_result": $expressionResult,
            "expression_url": "$expressionUrl"
          }
        }
    """.trimIndent()
    }

    /**
     * Album sending stays on unless the module config explicitly sets is_switch to false; a
     * missing config or any null link in the chain yields true.
     */
    private val enableShowAlbumSend: Boolean
        get() {
            val configuration = ConfigManager.getModuleConfigPref().get()
            val isSwitch = configuration?.tt_ab_switch?.ab_live_album_switch?.is_switch
            return isSwitch ?: true
        }

    private fun initView() {
        showKeyboard()

        // The limit is the configured live_input_max_length but never below 100: a configured 60
        // gives 100, 300 gives 300, and no config gives 100.
        val max = ConfigManager.getModuleConfigPref().get()?.let { configuration ->
            maxOf(100, configuration.live_input_max_length)
        } ?: 100
        mBinding?.inputField?.filters = arrayOf(InputFilter.LengthFilter(max))

        // On the keyboard's send action, nullish text shows a centered toast and keeps the dialog
        // open; otherwise the text goes to inputCallback and the dialog closes. Returning false
        // reports the action as not consumed.
        mBinding?.inputField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val message = mBinding?.inputField?.text.toString()
                if (message.isNullish()) {
                    showToastCentered("输入内容不能为空")
                    return@setOnEditorActionListener false
                }
                inputCallback?.invoke(message)
                dismissAllowingStateLoss()
            }
            false
        }

        // The send label repeats the keyboard send path behind a double-tap guard, and it
        // dismisses only while a fragment manager is still attached.
        mBinding?.stateText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val message = mBinding?.inputField?.text.toString()
                if (message.isNullish()) {
                    showToastCentered("输入内容不能为空")
                    return
                }
                inputCallback?.invoke(message)
                if (fragmentManager != null) {
                    dismissAllowingStateLoss()
                }
            }
        })

        // In scene 1 both buttons are hidden; in other scenes the emoji button always shows and
        // the album button shows only when enableShowAlbumSend is true.
        mBinding?.imageView1?.visibility = if (mScene != 1 && enableShowAlbumSend) View.VISIBLE else View.GONE
        mBinding?.imageView2?.visibility = if (mScene != 1) View.VISIBLE else View.GONE

        mBinding?.imageView1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Allows at most one image, which the picker compresses and converts; an empty
                // result, or a path that cannot form a File, shows a toast and stops.
                PickerDelegateFragment.Builder()
                    .setAutoCompress(true)
                    .setAutoConvert(true)
                    .setMaxSelectCount(1)
                    .setListener { items ->
                        if (items.isNullOrEmpty()) {
                            showToastCentered(getString(ResourceIdsD.primaryId))
                            return@setListener
                        }
                        val file = items[0].filePath?.let {
                            try {
                                File(it)
                            } catch (e: Throwable) {
                                null
                            }
                        }
                        if (file == null) {
                            showToastCentered(getString(ResourceIdsD.primaryId))
                            return@setListener
                        }

                        // The upload runs first; its returned path is sent as an image room
                        // message and the dialog then closes, and sendImageMessage ignores a
                        // nullish path.
                        ImageUploader.uploadImage(file) { path ->
                            sendImageMessage(path)
                            if (fragmentManager != null) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                    .startPicking(
                        this@PublicLiveInputDialog,
                        DranoLorApiConstants.REQUEST_PICK_IMAGE
                    )
            }
        })

        // Focusing the field again, for example after showEmoji cleared its focus, switches the
        // dialog back to keyboard mode.
        mBinding?.inputField?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showKeyboard()
            }
        }

        mBinding?.imageView2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                showEmoji()
            }
        })
    }

    /**
     * The roll is made locally and only its result is sent, as a room message of meta_type dice. A
     * response is ignored, onError logs the result, and onFailure shows a resource toast.
     */
    private fun sendDiceMessage() {
        // dice value from 1 to 6
        val randomNumber = Random.nextInt(1, 7)

        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val body = PublicLiveChatMsgBean().apply {
            room_id = mRoomId
            meta_type = "dice"
            meta = Meta().apply {
                content = randomNumber.toString()
            }
        }
        service.sendRoomMsg(body).request {
            onResponse { _, _ -> }
            onError { _, result ->
                Logger2.info(TAG, "sendChatMessage ::\nresult = $result")
            }
            onFailure { _, _ ->
                showResToast(ResourceIdsD.secondaryId)
            }
        }
    }

    /**
     * The room argument is DranoLorState's string room id parsed with toIntOrNull, so a missing or
     * non-numeric id passes null. A response dismisses the dialog.
     */
    private fun sendExpressionEmoji(gifUrl: String?) {
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val body = DranoLorState.instance.liveRoom?.id?.toIntOrNull()
        service.sendSelfDefinedMsg(
            body,
            generateBodyJson(expressionType = 5, expressionResult = 0, expressionUrl = gifUrl)
        ).enqueueCall {
            doOnResponse { _, _ ->
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Follows the same flow and callbacks as sendImageMessage, but with meta_type gif; a nullish
     * url sends nothing.
     */
    private fun sendGifImageMessage(url: String?) {
        if (url.isNullish()) {
            return
        }
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val body = PublicLiveChatMsgBean().apply {
            room_id = mRoomId
            meta_type = "gif"
            meta = Meta().apply {
                this.url = url
            }
        }
        service.sendRoomMsg(body).request {
            onResponse { _, _ -> }
            onError { _, result ->
                Logger2.info(TAG, "sendChatMessage ::\nresult = $result")
            }
            onFailure { _, _ ->
                showResToast(ResourceIdsD.secondaryId)
            }
        }
    }

    /**
     * Called from the upload callback; sends the uploaded path to mRoomId as a room message of
     * meta_type image.
     */
    private fun sendImageMessage(url: String?) {
        if (url.isNullish()) {
            return
        }
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val body = PublicLiveChatMsgBean().apply {
            room_id = mRoomId
            meta_type = "image"
            meta = Meta().apply {
                this.url = url
            }
        }
        service.sendRoomMsg(body).request {
            onResponse { _, _ -> }
            onError { _, result ->
                Logger2.info(TAG, "sendChatMessage ::\nresult = $result")
            }
            onFailure { _, _ ->
                showResToast(ResourceIdsD.secondaryId)
            }
        }
    }

    /**
     * Without a context nothing happens. Otherwise it clears focus, hides the keyboard and the
     * send label at once, then shows buttonRow 100 ms later.
     */
    private fun showEmoji() {
        val context = context ?: return
        mBinding?.apply {
            inputField.clearFocus()
            inputMethodManager?.hideSoftInputFromWindow(imageView2.windowToken, 0)
            stateText.visibility = View.GONE

            inputField.postDelayed({
                buttonRow.visibility = View.VISIBLE
                // Only the first opening creates the emoji view and registers its listener; later
                // openings just make the existing row visible again.
                if (emojiView == null) {
                    emojiView = UiKitEmojiView(
                        context, false, UiKitEmojiView.SceneType.PUBLIC_LIVE, diceUrl
                    )
                    buttonRow.addView(emojiView)
                    emojiView?.setListener(object : UiKitEmojiView.EmojiGifListener {
                        override fun clickEmojiGif(gifUrl: String) {
                            // The dice marker goes to sendDiceMessage, and every other pick is
                            // sent as a gif room message to mRoomId.
                            if (gifUrl == diceUrl) {
                                sendDiceMessage()
                            } else {
                                sendGifImageMessage(gifUrl)
                            }
                            // A URL ending in ".gif" sends both the room "gif" message and a
                            // separate RANDOM_EMOTION message. That second message uses the room
                            // id from DranoLorState, not mRoomId.
                            if (gifUrl?.endsWith(".gif") == true) {
                                sendExpressionEmoji(gifUrl)
                            }
                            if (fragmentManager != null) {
                                dismissAllowingStateLoss()
                            }
                        }
                    })
                }
            }, 100)
        }
    }

    /**
     * Does the reverse of showEmoji: it hides the emoji row and shows the send label at once, and
     * 100 ms later makes the field focusable, focuses it and opens the soft keyboard.
     */
    private fun showKeyboard() {
        mBinding?.buttonRow?.visibility = View.GONE
        mBinding?.stateText?.visibility = View.VISIBLE

        mBinding?.inputField?.postDelayed({
            mBinding?.apply {
                inputField.isFocusable = true
                inputField.isFocusableInTouchMode = true
                inputField.requestFocus()
                inputMethodManager?.showSoftInput(inputField, 0)

                // Prefills "@name " once and puts the cursor after it. For "Ann" the text is "@Ann "
                // and the selection is 5.
                mAtName?.let {
                    inputField.setText("@$it ")
                    inputField.setSelection("@$it ".length)
                    mAtName = null
                }
            }
        }, 100)
    }

    /**
     * Sets the host activity window to pan when the keyboard opens, and caches the input method
     * manager. Without a context the manager stays null and all show and hide keyboard calls are
     * skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val context = context ?: return
        inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    /**
     * Returns a plain Dialog with a transparent window background and passes it to onDialogCreate
     * once the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                onDialogCreate(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only while mBinding is null, so a second onCreateView reuses
        // the existing view without registering listeners again or firing the show callback again.
        bind()
        if (mBinding == null) {
            mBinding = PublicLiveDialogInputBinding.inflate(inflater, container, false)
            initView()
            mShowCallback?.invoke()
        }
        return mBinding?.root
    }

    /**
     * Clears the text callback, so any send action that fires after destruction does not invoke
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        inputCallback = null
    }

    /**
     * Anchors the window to the bottom at full width, with no padding and no background, before
     * calling super.onStart().
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }
}
