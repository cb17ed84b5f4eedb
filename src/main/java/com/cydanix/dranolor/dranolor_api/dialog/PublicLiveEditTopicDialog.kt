/*
 * Shows a bottom-anchored editor for a live room's title slogan and secondary slogan, prefilled
 * from the room held in DranoLorState. When the view is created, the binding is inflated once,
 * then initView fills the fields and opens the keyboard, and initListeners wires the buttons. The
 * back arrow compares the trimmed fields with the stored room values and asks for confirmation
 * only when something changed. Confirm runs saveTopic, which posts both texts with the room id
 * through DranoLorApi and dismisses on response.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.enqueueCall
import app.router.Router2
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditTopicBody
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogEditTopicBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveEditTopicDialog : BaseDialogFragment() {

  private var mBinding: PublicLiveDialogEditTopicBinding? = null

  companion object {
    /**
     * Takes no arguments because all initial values are read from DranoLorState.instance when the
     * view is built.
     */
    fun newInstance(): PublicLiveEditTopicDialog = PublicLiveEditTopicDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    Router2.inject(this)
    // The binding is kept across view recreation, so initView and initListeners run only for the
    // first inflation and later calls return the same root.
    if (this.mBinding == null) {
      this.mBinding = PublicLiveDialogEditTopicBinding.inflate(inflater, container, false)
      this.initView()
      this.initListeners()
    }
    return this.mBinding?.root
  }

  private fun initListeners() {
    this.mBinding?.apply {
      this.arrowIcon?.setOnClickListener {
        val text = this@PublicLiveEditTopicDialog.mBinding?.contentEdit?.text.toString().trim()
        val subText = this@PublicLiveEditTopicDialog.mBinding?.topicEdit?.text.toString().trim()
        // Elvis binds tighter than !=, so a null room or slogan compares as the empty string; for
        // example, an empty title field with no stored title counts as unchanged and the dialog
        // closes without a prompt.
        if (text != DranoLorState.instance.getLiveRoom()?.title_slogan ?: "" || subText != DranoLorState.instance.getLiveRoom()?.slogan ?: "") {
          UiKitTextHintDialog(this@PublicLiveEditTopicDialog.requireContext())
            .setTitleText("确认放弃编辑话题")
            .setNegativeText("取消")
            .setPositiveText("确定")
            .setOnClickListener(DiscardConfirmListener(this@PublicLiveEditTopicDialog))
            .show()
        } else {
          this@PublicLiveEditTopicDialog.dismissAllowingStateLoss()
        }
      }

      this.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          this@PublicLiveEditTopicDialog.saveTopic()

        }
      })

      this.contentEdit?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable?) {
          // Recomputes the counter from the whole field after every edit, e.g. 7 characters shows
          // "7/15".
          this@PublicLiveEditTopicDialog.mBinding?.counterText?.text = "${(this@PublicLiveEditTopicDialog.mBinding?.contentEdit?.text?.length
            ?: 0)}/15"
        }
      })

      this.clearIcon?.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          // Clearing goes through setText, so the TextWatcher above also resets the counter to
          // "0/15".
          this@PublicLiveEditTopicDialog.mBinding?.contentEdit?.setText("")
        }
      })
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    // Prefilling is gated on title_theme being non-nullish, while the text placed in the field is
    // title_slogan.
    if (!DranoLorState.instance.getLiveRoom()?.title_theme.isNullish()) {
      this.mBinding?.contentEdit?.setText(DranoLorState.instance.getLiveRoom()?.title_slogan)
      // Moves the cursor to the end of the prefilled text, or to 0 when there is none.
      this.mBinding?.contentEdit?.setSelection(DranoLorState.instance.getLiveRoom()?.title_slogan?.length
        ?: 0)
      this.mBinding?.counterText?.text = "${this.mBinding?.contentEdit?.text?.length ?: 0}/15"
    }

    // Focus the title field and open the soft keyboard after a short delay
    this.mBinding?.contentEdit?.postDelayed({
      this.mBinding?.contentEdit?.isFocusable = true
      this.mBinding?.contentEdit?.isFocusableInTouchMode = true
      this.mBinding?.contentEdit?.requestFocus()
      // The safe cast yields null once the fragment has no context, and then no keyboard is
      // requested.
      val manager = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      manager?.showSoftInput(this.mBinding?.contentEdit, 0)
    }, 150L)
    if (!DranoLorState.instance.getLiveRoom()?.slogan.isNullish()) {
      this.mBinding?.topicEdit?.setText(DranoLorState.instance.getLiveRoom()?.slogan)
    }
  }

  /**
   * The positive button dismisses the editor without saving. The negative button does nothing, so
   * the hint closes and editing continues.
   */
  class DiscardConfirmListener(private val dialog: PublicLiveEditTopicDialog) : UiKitTextHintDialog.OnTextHintClickListener {
    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
      this.dialog.dismissAllowingStateLoss()
    }

    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
    }

  }

  private fun saveTopic() {
    val title_slogan = this.mBinding?.contentEdit?.text.toString().trim()
    // Only the title is required. A blank title stops here with a toast, while an empty secondary
    // slogan is still sent.
    if (title_slogan.isNullish()) {
      ToastUtils.showToastCentered("请添加话题标题")
      return
    }
    val slogan = this.mBinding?.topicEdit?.text.toString().trim()
    val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
    val body = PublicLiveEditTopicBody().apply {
      // A missing room or a non-numeric id gives a null room_id in the body.
      this.room_id = DranoLorState.instance.getLiveRoom()?.id?.toIntOrNull()
      this.title_slogan = title_slogan
      this.slogan = slogan
    }
    apiService.editSlogan(body).enqueueCall {
      // Both response arguments are ignored, so the dialog closes whenever onResponse fires. No
      // other callback is registered here.
      onResponse { _, _ ->
        ToastUtils.showToastCentered("审核中，审核通过后可见")
        this@PublicLiveEditTopicDialog.dismissAllowingStateLoss()
      }
    }
  }

  override fun onStart() {
    // Window attributes are set before super.onStart so the dialog first appears full width at the
    // bottom, with no background or padding.
    dialog?.window?.attributes?.gravity = Gravity.BOTTOM
    dialog?.window?.setBackgroundDrawable(null)
    dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
    dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    // Panning the dialog window keeps the bottom-anchored editor visible above the soft
    // keyboard.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    // Touches outside do not cancel, so the arrow's change check or a response to the save call
    // closes the editor.
    dialog?.setCanceledOnTouchOutside(false)
    super.onStart()
  }
}
