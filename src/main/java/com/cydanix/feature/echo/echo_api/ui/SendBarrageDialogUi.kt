/*
 * Shows a bottom-anchored dialog in which the current member writes a short text, optionally picks
 * one of four preset types, and sends it through the service. onCreateView inflates the binding
 * once and then runs initView, which loads config and member data and focuses the input, followed
 * by initListener, which wires the type buttons, a text watcher, the send button and the service's
 * result streams. The fields selected, etText and isUserInput are shared by the watcher, the type
 * buttons and the send handler, and together they decide what text is sent and whether sending is
 * allowed. A non-null send result hides the loader and keyboard, shows a toast and dismisses the
 * dialog. An error result hides the loader and passes the result to the error handler.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import session.UserSession as AccountModule
import app.net.request.ApiErrorHandler as ExceptionLogger
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.util.InputMethodUtils as KeyboardUtil
import app.config6.ConfigManager
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService as EchoBarrageRepository
import lib.echo.feature.base.module.track.EchoTracker
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.TypeAndTagsBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.databinding.EchoDialogSendBarrageItemBinding
import com.cydanix.feature.echo.echo_api.view.SendBarrageTypeView
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.containers.BaseDialogFragment
import java.util.Collections

@NBSInstrumented
class SendBarrageDialogUi : BaseDialogFragment() {
    /**
     * Chooses between the male and female preset lists: sex 0 picks the *Male lists, and any other
     * value, including a null member, picks the female ones.
     */
    private var currentMember: Member? = null
    /**
     * When non-null, this text is sent instead of the field's content and lets sending pass the
     * five-character minimum. It holds a preset or hint while the field is empty and is cleared as
     * soon as the field has text.
     */
    private var etText: String? = null
    /**
     * Stays null until the first text change or preset pick. The send handler treats null as true.
     */
    private var isUserInput: Boolean? = null
    private var mBinding: EchoDialogSendBarrageItemBinding? = null
    private var mTextWatcher: TextWatcher? = null
    private var typeData: TypeAndTagsBean? = null
    private var v3Config: AppConfiguration? = null
    var service: EchoBarrageRepository = EchoBarrageRepository()
    /**
     * Denominator shown in the "count/limit" counter and the bound checked by the text watcher.
     */
    private var lengthMode = 150
    /**
     * Type index: 0 love, 1 mate, 2 treehole, 3 chat, matching getStr and getSelectedList. The
     * default 4, like any other value, means no type, so getSelectedList returns null and getStr
     * returns an empty string.
     */
    var selected: Int? = 4

    /**
     * Runs only while the field is empty, so a typed draft is never replaced. Example: selected 2
     * and sex 1 read treeholefemale, and a random entry becomes the hint and etText, so Send works
     * with an empty field and isUserInput is false.
     */
    private fun chooseRandomContent() {
        EchoTracker.trackClick(
            "choose_bullet_label",
            "bullet_release"
        )
        val selectedList = getSelectedList()
        if (selectedList != null) {
            Collections.shuffle(selectedList)
            val random = selectedList.randomOrNull()
            if (random != null) {
                if (TextUtils.isEmpty(mBinding?.sendEditText?.getText().toString())) {
                    // Any watcher callbacks fired by setText run before etText and isUserInput are
                    // assigned below, so the preset values set here are the ones that stay.
                    mBinding?.sendEditText?.setText("")
                    mBinding?.tvNumber?.text = "0/${lengthMode}"
                    mBinding?.sendEditText?.hint = random.content
                    mBinding?.tvSend?.isClickable = true
                    mBinding?.tvSend?.setTextColor(Color.parseColor("#FF5ED2FF"))
                    etText = random.content
                    isUserInput = false
                }
            }
        }
    }

    /**
     * Sets only the hint. While selected is still 4, the watcher keeps etText null, so this
     * default hint is displayed but never sent.
     */
    private fun chooseRandomDefaultContent() {
        var maleList: List<TypeAndTagsBean.Data>? = null
        if (currentMember?.sex == 0) {
            maleList = v3Config?.echo_list_default?.matchingMale
        } else {
            maleList = v3Config?.echo_list_default?.matchingFemale
        }
        if (maleList != null) {
            Collections.shuffle(maleList)
            val random = maleList.randomOrNull()
            if (random != null) {
                mBinding?.sendEditText?.hint = random.content
            }
        }
    }

    /**
     * Combines selected with the member's sex. Example: selected 1 and sex 0 give mateMale. Index
     * 4 or any unknown index gives null, which callers treat as "no presets".
     */
    private fun getSelectedList(): List<TypeAndTagsBean.Data>? {
        val member = currentMember?.sex == 0
        val data: List<TypeAndTagsBean.Data>?
        when (selected) {
            0 -> if (member) {
                data = typeData?.loveMale
            } else {
                data = typeData?.lovefemale
            }

            1 -> if (member) {
                data = typeData?.mateMale
            } else {
                data = typeData?.matefemale
            }

            3 -> if (member) {
                data = typeData?.chatMale
            } else {
                data = typeData?.chatfemale
            }

            2 -> if (member) {
                data = typeData?.treeholeMale
            } else {
                data = typeData?.treeholefemale
            }

            else -> data = null
        }
        return data
    }

    /**
     * Wires every view callback and both service observers. It must run after initView has set the
     * binding, and it must run only once per binding.
     */
    private fun initListener() {
        dialog?.setCanceledOnTouchOutside(false)
        mBinding?.root?.let {
            // A click on the root view itself dismisses the dialog.
            it.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v)
                    dismissAllowingStateLoss()
                    NBSActionInstrumentation.onClickEventExit()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
        mBinding?.backIcon?.let {
            it.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v)
                    EchoTracker.trackClick(
                        "back",
                        "bullet_release"
                    )
                    dismissAllowingStateLoss()
                    NBSActionInstrumentation.onClickEventExit()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
        // textLength lives inside this watcher object, so it persists across edits.
        mTextWatcher = object : TextWatcher {
            var textLength: Int = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mBinding?.tvNumber?.text = "$textLength/$lengthMode"
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (textLength < lengthMode) {
                    textLength = mBinding?.sendEditText?.text?.length ?: 0
                }
                var inputString: String? = ""
                if (s != null) {
                    inputString = s.toString()
                }
                // Re-evaluated on every change, so typed text that exactly matches a preset of the
                // selected type still counts as not user input.
                isUserInput = isUserInput(inputString ?: "")
            }

            // Three outcomes. If the field has text, etText is cleared, Send is enabled and the
            // typed text is sent. If it is empty and a type is chosen, the current hint becomes
            // etText and Send stays enabled. If it is empty with selected 4, Send is disabled.
            override fun afterTextChanged(s: Editable?) {
                mBinding?.tvNumber?.text = "$textLength/$lengthMode"
                val i = textLength
                if (i > 0) {
                    etText = null
                    mBinding?.tvSend?.isClickable = true
                    mBinding?.tvSend?.setTextColor(Color.parseColor("#FF5ED2FF"))
                } else {
                    // True for types 0 to 3 and also for null. Only the exact value 4 disables
                    // sending.
                    if (selected == null || selected != 4) {
                        etText = mBinding?.sendEditText?.hint.toString()
                        mBinding?.tvSend?.isClickable = true
                        mBinding?.tvSend?.setTextColor(Color.parseColor("#FF5ED2FF"))
                    } else {
                        etText = null
                        mBinding?.tvSend?.isClickable = false
                        mBinding?.tvSend?.setTextColor(Color.parseColor("#4dffffff"))
                    }
                }
            }
        }
        mBinding?.sendEditText?.addTextChangedListener(mTextWatcher)

        // Each type button highlights its own view, then sets selected, then picks a preset.
        // selected must be set before chooseRandomContent because getSelectedList reads it.
        mBinding?.barrageLove?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v)
                setBarrageLove(SendBarrageTypeView.BarrageType.LOVE)
                selected = 0
                chooseRandomContent()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        mBinding?.barragePlaymate?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v)
                setBarrageLove(SendBarrageTypeView.BarrageType.PLAYMATE)
                selected = 1
                chooseRandomContent()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        mBinding?.barragePour?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v)
                setBarrageLove(SendBarrageTypeView.BarrageType.POUR)
                selected = 2
                chooseRandomContent()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        mBinding?.barrageSmallTalk?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v)
                setBarrageLove(SendBarrageTypeView.BarrageType.SMALL_TALK)
                selected = 3
                chooseRandomContent()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // A non-null payload is treated as success. A null payload only hides the loader and
        // leaves the dialog open.
        service.getSendResult().observe(this, object : Observer<YoungUserMatchMainBean.Data?> {
            override fun onChanged(dataBean: YoungUserMatchMainBean.Data?) {
                mBinding?.loading?.hide()
                if (dataBean != null) {
                    hiheInputMethod()
                    ToastUtils.show("发送成功")
                    dismissAllowingStateLoss()
                }
            }
        })

        // Errors only stop the loader, so the dialog stays open with its content for a retry.
        service.getErrorResult()?.observe(viewLifecycleOwner, object : Observer<ApiResult?> {
            override fun onChanged(apiResult: ApiResult?) {
                mBinding?.loading?.hide()
                ExceptionLogger.handleApiError(context, apiResult)
            }
        })

        mBinding?.tvSend?.let {
            it.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v)
                    EchoTracker.trackClick(
                        "send",
                        "bullet_release"
                    )
                    // The field's text is the default content. etText replaces it only when set,
                    // which per the watcher happens only while the field is empty.
                    var content: String = mBinding?.sendEditText?.text.toString()
                    val integer = selected

                    // Example: "  hi  " trims to 2 characters. With etText null it is rejected.
                    // The same empty field with type 2 chosen holds a preset in etText and passes
                    // this check.
                    if (content.trim().length < 5 && etText == null) {
                        ToastUtils.show("发布内容不能少于5个字")
                        // The early return repeats the instrumentation exit calls so every enter
                        // call stays paired with an exit.
                        NBSActionInstrumentation.onClickEventExit()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // If selected has been set to null from outside, nothing is sent and no
                    // message is shown. With the default 4 the request goes out with an empty type
                    // string.
                    if (integer != null) {
                        mBinding?.loading?.show()
                        if (etText != null) {
                            content = etText ?: ""
                        }
                        val service = service
                        val i = isUserInput
                        // The request carries the type index, the final content, the user-input
                        // flag (null treated as true) and the matching type string from getStr.
                        service.sendBarrage(
                            integer,
                            content,
                            i ?: true,
                            getStr(integer)
                        )
                    }
                    NBSActionInstrumentation.onClickEventExit()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
    }

    /**
     * Config and member are read first because chooseRandomDefaultContent, the avatar and the
     * nickname all depend on them.
     */
    private fun initView() {
        v3Config = ConfigManager.getModuleConfigPref().get()
        typeData = v3Config?.echo_list_text
        currentMember = AccountModule.getCurrentMember()
        dialog?.setCanceledOnTouchOutside(false)
        EchoTracker.trackPageView("bullet_release", AccountModule.getMemberId())
        chooseRandomDefaultContent()
        mBinding?.sendEditText?.let {
            // The 100 ms delay lets the view attach before it takes focus and the soft keyboard is
            // requested.
            it.postDelayed(object : Runnable {
                @Transient
                @JvmField
                var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

                override fun run() {
                    NBSRunnableInstrumentation.preRunMethod(this)
                    mBinding?.sendEditText?.isFocusable = true
                    mBinding?.sendEditText?.isFocusableInTouchMode = true
                    mBinding?.sendEditText?.requestFocus()
                    val inputMethodManager =
                        context?.getSystemService("input_method") as? InputMethodManager
                    inputMethodManager?.showSoftInput(mBinding?.sendEditText, 0)
                    NBSRunnableInstrumentation.sufRunMethod(this)
                }
            }, 100)
        }
        // Passing null clears all four type highlights, matching the initial selected value of 4.
        setBarrageLove(null)
        ImageLoader.load(mBinding?.ivAvatar, currentMember?.avatar, isCircle = true)
        mBinding?.tvNickname?.text = currentMember?.nickname
        // A second focus request on the next frame, separate from the delayed keyboard request
        // above.
        mBinding?.sendEditText?.post(object : Runnable {
            @Transient
            @JvmField
            var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

            override fun run() {
                NBSRunnableInstrumentation.preRunMethod(this)
                mBinding?.sendEditText?.requestFocus()
                NBSRunnableInstrumentation.sufRunMethod(this)
            }
        })
    }

    // False when the text is empty or equals one of the preset contents of the selected type
    private fun isUserInput(s: String): Boolean {
        if (TextUtils.isEmpty(s)) {
            return false
        }
        // With no type selected there are no presets to match, so any non-empty text counts as
        // user input. The loop does not stop at the first match, but the result is the same.
        val selectedList = getSelectedList()

        if (selectedList == null) {
            return true
        }
        var isUserInput = true
        for (data in selectedList) {
            if (data.content == s) {
                isUserInput = false
            }
        }
        return isUserInput
    }

    /**
     * The keyboard is hidden before the dialog goes away. Every dismiss inside this class goes
     * through this override.
     */
    override fun dismissAllowingStateLoss() {
        hiheInputMethod()
        super.dismissAllowingStateLoss()
    }

    fun hiheInputMethod() {
        KeyboardUtil.hideKeyboardAndClearFocus(requireActivity(), mBinding?.sendEditText)
    }

    /**
     * Cancel events are logged with the same "back" click event as the back icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        EchoTracker.trackClick(
            "back",
            "bullet_release"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // The guard means inflation, initView and initListener happen only for the first view. A
        // later onCreateView reuses the existing binding.
        if (mBinding == null) {
            mBinding = EchoDialogSendBarrageItemBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        val root = mBinding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    /**
     * The watcher is detached before the view is torn down, and the "SEND_BARRAGE" scene is
     * removed from SceneManager.
     */
    override fun onDestroyView() {
        mBinding?.sendEditText?.removeTextChangedListener(mTextWatcher)
        super.onDestroyView()
        SceneManager.removeScene("SEND_BARRAGE")
    }

    /**
     * Together with onResume, this marks the "SEND_BARRAGE" scene inactive while the dialog is
     * paused and active while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SEND_BARRAGE", false)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        SceneManager.setSceneStatus("SEND_BARRAGE", true)
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    /**
     * The window is adjusted before super.onStart: pinned to the bottom, full width, no dim, no
     * background drawable and no decor padding.
     */
    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes?.dimAmount = 0.0f
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Resets all four type views to unselected, then highlights only the one requested. Null or
     * any other value leaves all four unselected.
     */
    fun setBarrageLove(barrageType: SendBarrageTypeView.BarrageType?) {
        mBinding?.barrageLove?.setView(SendBarrageTypeView.BarrageType.LOVE, false)
        mBinding?.barragePlaymate?.setView(SendBarrageTypeView.BarrageType.PLAYMATE, false)
        mBinding?.barragePour?.setView(SendBarrageTypeView.BarrageType.POUR, false)
        mBinding?.barrageSmallTalk?.setView(SendBarrageTypeView.BarrageType.SMALL_TALK, false)
        when (barrageType) {
            SendBarrageTypeView.BarrageType.POUR -> {
                mBinding?.barragePour?.setView(SendBarrageTypeView.BarrageType.POUR, true)
            }

            SendBarrageTypeView.BarrageType.PLAYMATE -> {
                mBinding?.barragePlaymate?.setView(SendBarrageTypeView.BarrageType.PLAYMATE, true)
            }

            SendBarrageTypeView.BarrageType.SMALL_TALK -> {
                mBinding?.barrageSmallTalk?.setView(SendBarrageTypeView.BarrageType.SMALL_TALK, true)
            }

            SendBarrageTypeView.BarrageType.LOVE -> {
                mBinding?.barrageLove?.setView(SendBarrageTypeView.BarrageType.LOVE, true)
            }

            else -> {
            }
        }
    }

    /**
     * Turns the type index into the string sent with the request, in the same order as
     * getSelectedList. Any other index, including the default 4, gives an empty string.
     */
    private fun getStr(i: Int): String {
        return when (i) {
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
}
