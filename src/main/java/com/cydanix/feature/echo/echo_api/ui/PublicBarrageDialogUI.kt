/*
 * Shows a bottom-anchored dialog with one public barrage message (avatar, nickname, text, and a
 * time and category line) and a box for replying to it. The constructor properties carry the
 * message; onSaveInstanceState stores them in the Bundle and onCreate reads them back, so they
 * survive recreation. onCreateView inflates the binding once and fills it through initView and
 * iniData, but calls initListener on every view creation. Replies go through service.sendBarrage,
 * and the service's LiveData streams hide the loading indicator, report errors and dismiss on
 * success. onResume and onPause flip the "ECHO_SCENE_MODULE" scene status, and onDestroyView
 * removes that scene.
 */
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
import lib.echo.feature.base.module.track.EchoTracker as EchoTrack
import app.util.TimeFormatter
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService as PublicBarrageService
import app.util.InputMethodUtils as KeyboardUtils
import app.image2.ImageLoader
import app.net.request.ApiErrorHandler as ExceptionLogger
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils
import router.Router

class PublicBarrageDialogUI(
  var msg_id: String? = null,
  var avatar_url: String? = null,
  var online: Long? = null,
  var content: String? = null,
  var typeName: Int? = null,
  var id: String? = null,
  var nickName: String? = null
) : BaseDialogFragment() {

  /**
   * Inflated once and never cleared in onDestroyView, so a later onCreateView reuses the same
   * views and skips initView and iniData.
   */
  private var mBinding: EchoFrgmentPublicBarrageItemBinding? = null

  /**
   * Held as a field so onDestroyView can remove the exact watcher that initListener added.
   */
  private var mTextWatcher: TextWatcher? = null

  val service =
    PublicBarrageService()

  /**
   * Every dismissal in this class comes through here, so the keyboard is always hidden before the
   * dialog goes away.
   */
  override fun dismissAllowingStateLoss() {
    hideInputMethod()
    super.dismissAllowingStateLoss()
  }

  fun hideInputMethod() {
    KeyboardUtils.hideKeyboardAndClearFocus(requireActivity(), mBinding?.etPublic)
  }

  fun iniData() {
    var stb = StringBuilder()
    // online is treated as seconds and multiplied by 1000 before formatting, so online = 1700
    // passes the string "1700000" to formatSmart.
    if (online != null) {
      stb.append(
        TimeFormatter.formatSmart(
          (online?.times(
            1000
          ) ?: 0).toString()
        )
      )
    }
    // Adds the separator only when a time was written and typeName is 0 to 3, so the line ends up
    // as "time · label", "label" alone or "time" alone.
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

    // Each label is wrapped in a font tag so Html.fromHtml colors it; any other typeName adds no
    // label.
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
    mBinding?.tvTimeType?.text = Html.fromHtml(stb.toString())
    // The line is empty only when online is null and typeName is outside 0 to 3; nothing here
    // makes the view visible again.
    if (TextUtils.isEmpty(stb)) {
      mBinding?.tvTimeType?.visibility = View.GONE
    }

    mBinding?.tvNickname?.text = nickName
    mBinding?.tvContent?.text = content
    ImageLoader.load(
      mBinding?.ivAvatar,
      avatar_url,
      isCircle = true
    )
  }

  fun initListener() {
    dialog?.setCanceledOnTouchOutside(false)
    mBinding?.root?.setOnClickListener {
      dismissAllowingStateLoss()
    }

    mBinding?.backIcon?.setOnClickListener {
      EchoTrack.trackClick("bullet_reply", "back")
      dismissAllowingStateLoss()
    }
    // If resultData() returns null, no error observer is registered; otherwise each emission hides
    // the loading indicator and passes the value to handleApiError.
    service.resultData()?.observe(viewLifecycleOwner, {
      mBinding?.loading?.hide()
      ExceptionLogger.handleApiError(context, it)
    })

    mBinding?.ivReport?.setOnClickListener {
      EchoTrack.trackClick("bullet_reply", "report")
      Router.build("/feedback/report_center")
        .apply {
          withParam("member_id", id)
          withParam("report_source", "4")
          withParam("report_content_category", "echo_message")
          withParam("report_meta_id", msg_id)
        }
        .navigate()
    }

    // onTextChanged reads the length of the EditText's whole text rather than s, and
    // afterTextChanged uses that length to switch the send button between its active and grey
    // styles.
    mTextWatcher = object : TextWatcher {
      var textLength = 0
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textLength = if (mBinding?.etPublic?.text != null) {
          mBinding?.etPublic?.text?.length ?: 0
        } else {
          0
        }
      }

      override fun afterTextChanged(editable: Editable) {
        if (textLength > 0) {
          mBinding?.tvSend?.isClickable = true
          mBinding?.tvSend?.setTextColor(Color.WHITE)
          mBinding?.tvSend?.setBackgroundResource(R.drawable.ech_dialog_barrage_send_bg)
        } else {
          mBinding?.tvSend?.isClickable = false
          mBinding?.tvSend?.setTextColor(Color.parseColor("#FF989898"))
          mBinding?.tvSend?.setBackgroundResource(R.drawable.ech_dialog_barrage_send_check_bg)
        }
      }
    }
    mBinding?.etPublic?.addTextChangedListener(mTextWatcher)
    // Observed with viewLifecycleOwner, so an observer added on an earlier view is removed with
    // that view.
    service.statusData().observe(viewLifecycleOwner, {
      mBinding?.loading?.hide()
      // Only status 10001 shows the success toast and dismisses the dialog; any other status only
      // hides the loading indicator.
      if (it == 10001) {
        ToastUtils.show("已成功回应至私聊")
        dismissAllowingStateLoss()
      }
    })

    mBinding?.tvSend?.setOnClickListener {
      EchoTrack.trackClick("bullet_reply", "send")
      // The trimmed text is used only for the empty check, so text of only spaces is rejected but
      // other text is sent untrimmed.
      val content = mBinding?.etPublic?.text.toString()
      if (TextUtils.isEmpty(content.trim())) {
        ToastUtils.show("请输入内容")
        return@setOnClickListener
      }
      // With a null msg_id nothing is sent and the loading indicator stays hidden.
      msg_id?.let {
        mBinding?.loading?.show()
        service.sendBarrage(it, content)
      }
    }

    mBinding?.ivAvatar?.setOnClickListener {
      id?.apply {
        Router.build("/member/info")
          .apply { withParam("id", id) }
          .navigate()
      }
    }
  }

  fun initView() {
    // Focus and the soft keyboard are requested through the EditText's message queue 100 ms later,
    // not during onCreateView itself.
    mBinding?.etPublic?.postDelayed({
      mBinding?.etPublic?.isFocusable = true
      mBinding?.etPublic?.isFocusableInTouchMode = true
      mBinding?.etPublic?.requestFocus()
      val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
      (inputManager as? InputMethodManager)?.showSoftInput(
        mBinding?.etPublic,
        0
      )
    }, 100)
    EchoTrack.trackPageView("bullet_reply", EchoTrack.referPage())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // initListener runs outside this check so that its observers bind to the current
    // viewLifecycleOwner.
    if (mBinding == null) {
      mBinding = EchoFrgmentPublicBarrageItemBinding.inflate(inflater)
      initView()
      iniData()
    }
    initListener()
    // The window resizes when the keyboard opens.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return mBinding?.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.let {
      msg_id = it.getString("msg_id")
      avatar_url = it.getString("avatar_url")
      // containsKey keeps a missing value as null instead of letting getLong or getInt return 0.
      online = if (it.containsKey("online")) it.getLong("online") else null
      content = it.getString("content")
      typeName = if (it.containsKey("typeName")) it.getInt("typeName") else null
      id = it.getString("id")
      nickName = it.getString("nickName")
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("msg_id", msg_id)
    outState.putString("avatar_url", avatar_url)
    // online and typeName are written only when non-null, which matches the containsKey checks in
    // onCreate.
    online?.let { outState.putLong("online", it) }
    outState.putString("content", content)
    typeName?.let { outState.putInt("typeName", it) }
    outState.putString("id", id)
    outState.putString("nickName", nickName)
  }

  override fun onDestroyView() {
    // The binding outlives the view, so without this removal the next initListener call would
    // stack a second watcher on the same EditText.
    mBinding?.etPublic?.removeTextChangedListener(mTextWatcher)
    super.onDestroyView()
    SceneManager.removeScene("ECHO_SCENE_MODULE")
  }

  override fun onPause() {
    super.onPause()
    hideInputMethod()
    // The scene is marked active only between onResume and onPause.
    SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
  }

  override fun onResume() {
    super.onResume()
    SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
  }

  override fun onStart() {
    // These settings anchor the window to the bottom at full width, with no dim, no background and
    // no decor padding, and they are applied before super.onStart.
    dialog?.window?.attributes?.gravity = Gravity.BOTTOM
    dialog?.window?.attributes?.dimAmount = 0f
    dialog?.window?.setBackgroundDrawable(null)
    dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
    dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    super.onStart()
  }
}
