package com.cydanix.feature.echo.echo_api.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.databinding.EchoFrgmentPublicBarrageItemBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.echo.feature.core.base.utils.EchoTrack
import app.echo.feature.core.base.utils.TimeFormatter
import app.echo.feature.core.base.service.barrage.PublicBarrageService
import app.common.ui.view.keyboard.KeyboardUtils
import app.image2.ImageLoader
import app.common.core.utils.api.ExceptionLogger
import app.common.core.utils.helper.SceneHelper
import app.coroutine2.Globals.ToastUtils
import router.Router
import app.common.core.track.EchoTrackParams

class PublicBarrageDialogUI(
  var msg_id: String? = null,
  var avatar_url: String? = null,
  var online: Long? = null,
  var content: String? = null,
  var typeName: Int? = null,
  var id: String? = null,
  var nickName: String? = null
) : BaseDialogFragment() {

  private var mBinding: EchoFrgmentPublicBarrageItemBinding? = null

  private var mTextWatcher: TextWatcher? = null

  val service =
    PublicBarrageService()

  /**
   * The keyboard is hidden before dismissal, while the activity and edit text are still attached.
   */
  override fun dismissAllowingStateLoss() {
    hideInputMethod()
    super.dismissAllowingStateLoss()
  }

  fun hideInputMethod() {
    KeyboardUtils.hide(requireActivity(), mBinding?.publicEditText)
  }

  fun iniData() {
    var stb = StringBuilder()
    // online is in seconds; it is multiplied by 1000 for the formatter, e.g. 1700000000 becomes
    // 1700000000000 ms.
    if (online != null) {
      stb.append(
        TimeFormatter.format(
          (online?.times(
            1000
          ) ?: 0)
        )
      )
    }
    // The " · " separator is added only when a time was written and typeName is 0 to 3, so the tag
    // never starts with a dangling dot.
    if (!TextUtils.isEmpty(stb)) {
      when (typeName) {
        0 -> {
          //"想恋爱"
          stb.append(" · ")
        }
        1 -> {
          //"找玩伴"
          stb.append(" · ")
        }
        2 -> {
          //"树洞倾诉"
          stb.append(" · ")
        }
        3 -> {
          //"闲聊"
          stb.append(" · ")
        }
      }
    }

    when (typeName) {
      0 -> {
        stb.append("<font color=#FF769E>想恋爱</font>")
      }
      1 -> {
        stb.append("<font color=#FF9D02>找玩伴</font>")
      }
      2 -> {
        stb.append("<font color=#979DFF>树洞倾诉</font>")
      }
      3 -> {
        stb.append("<font color=#33DEDC>闲聊</font>")
      }
    }
    // The string carries <font> tags, so it goes through Html.fromHtml to show the type label in
    // its colour.
    mBinding?.timeTypeText?.text = Html.fromHtml(stb.toString())
    // With no time and an unknown typeName the builder stays empty, and the line is hidden instead
    // of left blank.
    if (TextUtils.isEmpty(stb)) {
      mBinding?.timeTypeText?.visibility = View.GONE
    }

    mBinding?.nicknameText?.text = nickName
    mBinding?.contentText?.text = content
    ImageLoader.load(
      mBinding?.avatarImage,
      avatar_url,
      corner_radius = true
    )
  }

  fun initListener() {
    // Outside touches do not cancel; tapping the root view dismisses through
    // dismissAllowingStateLoss, so the keyboard is hidden too.
    dialog?.setCanceledOnTouchOutside(false)
    mBinding?.root?.setOnClickListener {
      dismissAllowingStateLoss()
    }

    mBinding?.backIcon?.setOnClickListener {
      EchoTrack.track("back", "bullet_reply")
      dismissAllowingStateLoss()
    }
    service.resultData()?.observe(viewLifecycleOwner, {
      mBinding?.loadingView?.hide()
      ExceptionLogger.log(context, it)
    })

    mBinding?.reportIcon?.setOnClickListener {
      EchoTrack.track("report", "bullet_reply")
      Router.build("/feedback/report_center")
        .apply {
          put("member_id", id)
          put("report_source", "4")
          put("report_content_category", "echo_message")
          put("report_meta_id", msg_id)
        }
        .navigate()
    }

    mTextWatcher = object : TextWatcher {
      var textLength = 0
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      // The length is read from the EditText itself, not from s; when the binding is gone it falls
      // back to 0.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textLength = if (mBinding?.publicEditText?.text != null) {
          mBinding?.publicEditText?.text?.length ?: 0
        } else {
          0
        }
      }

      // The send button is made unclickable and greyed while the field is empty.
      override fun afterTextChanged(editable: Editable) {
        if (textLength > 0) {
          mBinding?.sendText?.isClickable = true
          mBinding?.sendText?.setTextColor(Color.WHITE)
          mBinding?.sendText?.setBackgroundResource(R.drawable.ech_dialog_barrage_send_bg)
        } else {
          mBinding?.sendText?.isClickable = false
          mBinding?.sendText?.setTextColor(Color.parseColor("#FF989898"))
          mBinding?.sendText?.setBackgroundResource(R.drawable.ech_dialog_barrage_send_check_bg)
        }
      }
    }
    mBinding?.publicEditText?.addTextChangedListener(mTextWatcher)
    // Observed with the fragment as owner, not viewLifecycleOwner, so a reused view can add
    // another observer each time onCreateView runs.
    service.statusData().observe(this, {
      mBinding?.loadingView?.hide()
      // Only status 10001 counts as success; any other status just hides the loading view and
      // leaves the dialog open.
      if (it == 10001) {
        ToastUtils.show("已成功回应至私聊")
        dismissAllowingStateLoss()
      }
    })

    mBinding?.sendText?.setOnClickListener {
      EchoTrack.track("send", "bullet_reply")
      val content = mBinding?.publicEditText?.text.toString()
      // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
      if (TextUtils.isEmpty(content.trim())) {
        ToastUtils.show("请输入内容")
        return@setOnClickListener
      }
      // With no msg_id nothing is sent and no loading view appears.
      msg_id?.let {
        mBinding?.loadingView?.show()
        service.sendBarrage(it, content)
      }
    }

    mBinding?.avatarImage?.setOnClickListener {
      id?.apply {
        Router.build("/member/info")
          .apply { put("id", id) }
          .navigate()
      }
    }
  }

  fun initView() {
    // Focus and the soft keyboard are requested after 100 ms, once the dialog window can take
    // input focus.
    mBinding?.publicEditText?.postDelayed({
      mBinding?.publicEditText?.isFocusable = true
      mBinding?.publicEditText?.isFocusableInTouchMode = true
      mBinding?.publicEditText?.requestFocus()
      val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
      (inputManager as? InputMethodManager)?.showSoftInput(
        mBinding?.publicEditText,
        0
      )
    }, 100)
    EchoTrack.trackPage("bullet_reply", EchoTrackParams.current())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding is inflated once and kept across view recreation, so text, views and data set up
    // here survive; only listeners are re-attached on each call.
    if (mBinding == null) {
      mBinding = EchoFrgmentPublicBarrageItemBinding.inflate(inflater)
      initView()
      iniData()
    }
    // Runs on every onCreateView, including when the binding is reused, so observers and click
    // listeners are bound to the current view lifecycle.
    initListener()
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return mBinding?.root
  }

  override fun onDestroyView() {
    mBinding?.publicEditText?.removeTextChangedListener(mTextWatcher)
    super.onDestroyView()
    SceneHelper.remove("ECHO_SCENE_MODULE")
  }

  /**
   * The echo scene is disabled while paused, re-enabled in onResume and removed when the view is
   * destroyed.
   */
  override fun onPause() {
    super.onPause()
    hideInputMethod()
    SceneHelper.enable("ECHO_SCENE_MODULE", false)
  }

  override fun onResume() {
    super.onResume()
    SceneHelper.enable("ECHO_SCENE_MODULE", true)
  }

  /**
   * Window attributes are set before super.onStart so the dialog opens full width at the bottom
   * with no dim or background.
   */
  override fun onStart() {
    dialog?.window?.attributes?.gravity = Gravity.BOTTOM
    dialog?.window?.attributes?.dimAmount = 0f
    dialog?.window?.setBackgroundDrawable(null)
    dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
    dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    super.onStart()
  }
}
