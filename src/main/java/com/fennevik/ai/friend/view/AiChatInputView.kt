/*
 * A chat input bar made of an edit field and a send button; the send button hands the typed text
 * to the listener set through setOnSendTextMsgListener. A nested TextWatcher runs on every edit.
 * It enables the send button only for non-blank text, clears the field while disableInput is set,
 * and caps the length at SEND_TEXT_MESSAGE_LIMIT. disableSendMsg and enableSendMsg flip that
 * shared flag along with the field's focusability and hint. When the watcher writes back with
 * setText, it fires itself again, and that second pass finds the text within the limit, so no
 * further write happens.
 */
package com.fennevik.ai.friend.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fennevik.ai.friend.R.drawable
import com.fennevik.ai.friend.databinding.AifViewChatInputBinding
import com.cydanix.msg.msg_api.R
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.util.InputMethodUtils as KeyboardUtils
import app.text.StringUtils
import app.emoji.EmojiRegistry
import app.coroutine2.Globals.ToastUtils

/**
 * 文本消息输入视图
 *
 */
class AiChatInputView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null):FrameLayout(context,attrs) {

    /**
     * Set once in init; every method still guards it with let, so calls on a null binding do
     * nothing.
     */
    private var binding: AifViewChatInputBinding? = null
    private var msgSendListener: ((String)->Unit)? = null
    /**
     * Read by InputTextWatcher on each edit, so text that reaches the field while this is true is
     * wiped.
     */
    private var disableInput = false
    init {
        binding = AifViewChatInputBinding.inflate(LayoutInflater.from(context),this,true)
        initView()
    }

    class InputTextWatcher(val binding: AifViewChatInputBinding,val view: AiChatInputView):
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Runs for user typing and for this class's own setText calls, including the clear after
         * sending and the clear in disableSendMsg, which both end in the blank branch and disable
         * the button.
         */
        override fun afterTextChanged(s: Editable?) {
            var text = binding.editText.text.toString()
            if (StringUtils.isBlank(text)) {
                //1.输入框为空，不可点击发送
                view.updateSendView(false)
            } else {
                //2.已经输入内容但处于禁言状态，清空输入框
                if (view.disableInput) {
                    // This setText re-enters the watcher with empty text, which takes the blank
                    // branch and disables the send button before the return here.
                    binding.editText.setText("")
                    return
                }
                //3.否则可以发送
                view.updateSendView(true)
            }
            // Plain text over the limit is cut to exactly the limit; for example, 502 letters
            // become the first 500, with no toast.
            if (!TextUtils.isEmpty(text) && text.length > SEND_TEXT_MESSAGE_LIMIT) {
                //添加贴图单独判断，需要处理输入框是文字+贴图
                if (text.endsWith("]") && text.contains("[")) {

                    //不能是 str]这种结构
                    var emojiStartIndex = text.lastIndexOf("[")
                    if (emojiStartIndex < text.lastIndex) {
                        //截取最后一个贴视
                        var maybeEmoji = text.substring(emojiStartIndex)
                        // A trailing sticker code found in the text emoji map is dropped as a whole.
                        // A cut at the limit would otherwise leave half a code behind. For
                        // example, 498 characters plus a 4-character code is 502, which trims back
                        // to 498.
                        if (EmojiRegistry.textEmojiMap.containsKey(maybeEmoji)) {
                            text = text.substring(0, emojiStartIndex)
                            ToastUtils.showToastRes(R.string.input_toast_beyond_words_limit)
                        }
                    }
                }
                if (text.length > SEND_TEXT_MESSAGE_LIMIT) {
                    text = text.substring(0, SEND_TEXT_MESSAGE_LIMIT)
                }
                // Writing back re-triggers afterTextChanged, but the new text is at most 500
                // characters, so this branch is skipped on that pass and the recursion stops.
                binding.editText.setText(text)
                // setText resets the cursor, so it is moved to the end to keep typing at the tail.
                binding.editText.setSelection(text.length)
            }
        }
    }




    private fun initView(){
        binding?.let {binding ->
            binding.editText.setHintTextColor(Color.parseColor("#989898"))
            binding.editText.addTextChangedListener(InputTextWatcher(binding,this))
            // NoDoubleClickListener filters rapid repeat taps, which could otherwise send the same
            // text twice.
            binding.sendButton.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    var sendMsg = binding.editText.text.toString()?:""
                    if (StringUtils.isBlank(sendMsg)) {
                        ToastUtils.showToast("请输入想说的话")
                        return
                    }
                    // The listener gets the text before the field is cleared; clearing then
                    // re-runs the watcher and disables the button.
                    msgSendListener?.invoke(sendMsg)
                    binding.editText.setText("")
                }

            })
        }
    }
     /**
      * The enabled and disabled looks differ in background, text colour (opaque versus translucent
      * white) and isEnabled, so a disabled button ignores taps.
      */
     fun updateSendView(enable: Boolean) {
        binding?.let {
            if (enable) {
                it.sendButton.setBackgroundResource(drawable.aif_send_msg_btn_bg)
                it.sendButton.setTextColor(Color.parseColor("#FFFFFF"))
                it.sendButton.isEnabled = true
            } else {
                it.sendButton.setBackgroundResource(drawable.aif_send_msg_disable_btn_bg)
                it.sendButton.setTextColor(Color.parseColor("#CCFFFFFF"))
                it.sendButton.isEnabled = false
            }
        }
    }

    /**
     * The flag is set before the field is cleared, so any later text that reaches the field is
     * also removed by the watcher; non-focusable fields block keyboard entry.
     */
    fun disableSendMsg(reason: String){
        this.disableInput = true
        binding?.let {
            it.editText.isFocusable = false
            it.editText.isFocusableInTouchMode = false
            //重置输入框内容
            it.editText.setText("")
            it.editText.hint = reason
        }
    }
    /**
     * Restores focusability before requestFocus, which would not take effect on a non-focusable
     * field.
     */
    fun enableSendMsg(hint: String){
        this.disableInput = false
        binding?.let {
            it.editText.isFocusable = true
            it.editText.isFocusableInTouchMode = true
            it.editText.hint = hint
            it.editText.requestFocus()
        }
    }
    /**
     * Only runs when the view's context is an Activity; otherwise the keyboard is left as it is.
     */
    fun hideKeyboard() {
        val context = context
        if (context != null && context is Activity) {
            KeyboardUtils.hideKeyboard(
                binding?.editText
            )
        }
    }

    fun setOnSendTextMsgListener(listener: (String)->Unit){
        this.msgSendListener = listener
    }


    companion object{
        /**
         * Counted in String length, so in UTF-16 code units rather than visible characters.
         */
        const val SEND_TEXT_MESSAGE_LIMIT = 500
    }

    /**
     * Overrides the colours set in initView, so it has effect only when called after construction.
     */
    fun useNewUI(){
        binding?.let { binding ->
            binding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.editText.setBackgroundResource(drawable.aif_chat_input_bg_new)
            binding.editText.setTextColor(Color.WHITE)
            binding.editText.setHintTextColor(Color.WHITE)
        }
    }
}
