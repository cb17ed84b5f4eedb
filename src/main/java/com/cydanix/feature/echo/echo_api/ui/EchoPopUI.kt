/*
 * Shows a bottom-sheet popup where the user picks one of four message types, edits or keeps preset
 * text for it, and publishes the text through EchoMatchService. When the view is created it loads
 * the type presets. A type saved in the key-value store restores the last choice and text; with no
 * saved type, a random type and preset are chosen. A delayed task built from 6000 and a dismiss
 * observer closes the sheet unless a touch, focus, click or sheet state change cancels it first. A
 * successful publish saves user-written text, posts the match result as an event and dismisses the
 * sheet.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserTypeAndTagsBean
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentYoungUserPopBottomBinding
import com.cydanix.feature.echo.echo_api.utils.DelayTaskLifecycle
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.log4.Logger2
import app.storage4.KvStoreManager as SpHolder
import app.net.request.ApiErrorHandler as ErrorHandler
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.common.ScreenUtils2 as DensityUtils
import app.dialog.DialogItem as ShowTarget
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.echo.feature.base.module.track.EchoTracker
import lib.feature.echo.api.common.anim.SimpleAnimationListener as SwitchAnimListener
import java.util.Collections
import kotlin.random.Random

class EchoPopUI : BottomSheetDialogFragment(), ShowTarget {

    private val TAG: String = "YoungUserPopFragment"


    /**
     * Null until onCreateView inflates it, so every access goes through safe calls.
     */
    private var binding: EchoFragmentYoungUserPopBottomBinding? = null
    private val service: EchoMatchService = EchoMatchService()       //存放业务数据
    /**
     * Built in onViewCreated by initFinishObserver, and cancelled through cancelDelay.
     */
    private var delayTask: DelayTaskLifecycle? = null

    /**
     * Type codes: 0 love, 1 mate, 2 treehole, 3 chat. The same mapping is used in
     * chooseTypeLayout, getSelectedList and getStr.
     */
    private val types: List<Int> = listOf(0, 1, 2, 3)
    /**
     * True when a saved type was restored. While it is false, picking a type whose text is still a
     * preset replaces the text with a random preset.
     */
    var isSelected: Boolean? = null
    /**
     * Null until the first text change; false means the text equals a preset of the current type.
     * Only false counts as preset text, so null is treated as user text by saveSp and publishEcho.
     */
    private var isUserInput: Boolean? = null
    private var typeData: YoungUserTypeAndTagsBean? = null
    var mContainerFragment: Fragment? = null
    var selected: Int? = 0

    /**
     * Set while the switch icon rotates, so extra taps do not stack animations.
     */
    private var isAniming = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        binding = EchoFragmentYoungUserPopBottomBinding.inflate(inflater)

        // Listeners are attached here, right after inflation, so they are in place before the view
        // is returned.
        initView()
        return (binding?.root).also {
            AsmActivityHelper.recordFragmentInflateEnd(EchoPopUI::class.java.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the auto-close timer as soon as the view exists; every user interaction below
        // cancels it.
        initFinishObserver()

        service.apiError()?.observe(viewLifecycleOwner, Observer {
            ErrorHandler.handleApiError(context, it)  //错误码处理
        })

        // saveSp runs before dismissal so the typed text is stored while the EditText still holds
        // it.
        service.matchResult().observeLiveData(false, viewLifecycleOwner, Observer {
            saveSp()
            gotoNext(it)
            finish()
        })

        service.typeAndTags().observeLiveData(false, viewLifecycleOwner, Observer {
            typeData = it
            // -1 marks that no type has been saved yet.
            val hasType = SpHolder.getStore().getInt("SAVE_TYPE", -1)
            val hasContent = SpHolder.getStore().getString("SAVE_CONTENT", "")

            // With nothing saved, a random type and preset are chosen; a saved type of 2 instead
            // selects "treehole" and restores its text.
            if (hasType == -1) {
                isSelected = false
                chooseType()
            } else {
                isSelected = true
                selected = hasType
                (view!!.findViewById<EditText>(R.id.et_content_pop).setText(hasContent ?: ""))
                chooseTypeLayout()
            }
        })

        // The loaded result reaches the typeAndTags observer above.
        service.loadTypeAndTags()
    }

    private fun saveSp() {
        // Text that is still an untouched preset is not saved, so the next open falls back to a
        // random choice.
        if (isUserInput == false) return

        val type: Int? = selected
        val content = binding?.etContentPop?.text.toString()
        if (type != null) {
            SpHolder.getStore().putInt("SAVE_TYPE", type)
            SpHolder.getStore().putString("SAVE_CONTENT", content)
        }
    }

    private fun finish() {
        try {
            // Dismisses without a state-loss exception after the state is saved; any other
            // exception is ignored.
            super.dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initFocus() {
        binding?.etContentPop?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    cancelDelay()
                }
            }

        binding?.root?.setOnTouchListener { _, _ ->
            cancelDelay()
            // Returning false leaves the touch unconsumed; cancelling the timer is the only
            // effect.
            return@setOnTouchListener false
        }
    }

    private fun cancelDelay() {
        Logger2.d(TAG, "cancelDelay :: ")
        delayTask?.onDestroy(viewLifecycleOwner)
    }

    private fun gotoNext(data: YoungUserMatchMainBean.Data) {
        val bean = IMBean.EchoBean()
        bean.data = bean.Data()
        bean.data?.let {
            it.msg_id = data.msg_id
        }
        bean.data?.let {
            // A missing remaining time is sent as 0.
            it.remaining_time = data.remaining_time ?: 0
        }
        // Hands the match result to whoever listens on "ECHO_MINIMIZE" before the sheet closes.
        LifecycleEventBus.getEventLiveData<IMBean.EchoBean>("ECHO_MINIMIZE").postValue(bean)
        finish()
    }

    private fun initFinishObserver() {
        val finishObserver = Observer<Long> {
            finish()
        }

        // When the task fires, the observer dismisses the sheet.
        delayTask = DelayTaskLifecycle(viewLifecycleOwner, 6000, finishObserver)
    }


    private fun initSend() {
        binding?.tvSend?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                cancelDelay()

                val type = selected
                val content = binding?.etContentPop?.text.toString()

                // For example, "abcd" (4 chars) only shows the toast, and nothing is published.
                if (content.length < 5) {
                    ToastUtil.show("请最少写下5个字哦")
                    return
                }

                if (type != null) {
                    // The third argument is true only when isUserInput is false, meaning an
                    // unchanged preset; null gives false. getStr turns the code into its name, for
                    // example 1 into "mate".
                    service.publishEcho(type, content, !(isUserInput ?: true), getStr(type))
                    sendSensor()
                }
            }
        })
    }

    private fun sendSensor() {
        EchoTracker.trackEvent("bullet_quick_release", "release")
    }

    private fun initListener() {
        binding?.layoutChat?.setOnClickListener {
            cancelDelay()
            chooseChatFree()
        }

        binding?.layoutSay?.setOnClickListener {
            cancelDelay()
            chooseSay()
        }

        binding?.layoutMate?.setOnClickListener {
            cancelDelay()
            chooseLookFriends()
        }

        binding?.layoutLove?.setOnClickListener {
            cancelDelay()
            chooseLove()
        }
    }

    private fun bindTextCount() {
        binding?.etContentPop?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the text length matters: an empty field dims the send button and makes it
                // unclickable.
                val max = s?.length ?: 0

                //改变发送按钮透明度
                if (max > 0) {
                    changeTvSendUi(true)
                } else {
                    changeTvSendUi(false)
                }

                //控制发送按钮是否可点击
                if (max > 0) binding?.tvSend?.isClickable = true
                else binding?.tvSend?.isClickable = false

                //是否是用户输入
                isUserInput = isUserInput(s?.toString() ?: "")
                // Runs on every change, including setText calls from code, so isUserInput always
                // matches the current text.
                Logger2.d(TAG, "isUserInput:${isUserInput}")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun initSwitch() {
        binding?.layoutSwitch?.setOnClickListener {
            cancelDelay()

            startSwitchAnim()
        }
    }

    private fun expose() {
        EchoTracker.trackExpose("bullet_quick_release")
    }

    private fun closeSensor() {
        EchoTracker.trackEvent("bullet_quick_release", "close")
    }

    //切换心声类型
    private fun chooseType() {
        // Leaving out the current type makes each switch change the type: with selected 2, the
        // pick is from 0, 1 and 3.
        val filterTypes = types.filter { it != selected }
        selected = filterTypes.random(Random)
        chooseTypeLayout()
        // Replaces the text whether or not the user typed it, so switching discards typed text.
        chooseRandomContent()
    }

    private fun chooseTypeLayout() {
        when (selected) {
            0 -> chooseLove()
            1 -> chooseLookFriends()
            2 -> chooseSay()
            3 -> chooseChatFree()
        }
    }

    //切换心声内容
    private fun chooseRandomContent() {
        val content = getSelectedList()
        // Null when no type matches or no data has loaded; the text is then left as it is.
        if (content != null) {
            Collections.shuffle(content)

            val data = content.randomOrNull(Random)
            if (data != null) {
                binding?.etContentPop?.setText(data.content)
                // Set explicitly after setText, even though the watcher has already classified the
                // new text.
                isUserInput = false
            }
        }
    }

    //内容不在当前类型的预设文案中时视为用户输入
    private fun isUserInput(s: String): Boolean {
        val content = getSelectedList()
        val isExit: Boolean? = content?.any {
            it.content == s
        }

        // Null presets give false, so the text counts as a preset; an empty list gives true.
        return isExit == false
    }

    //获取当前的文案内容列表，根据不同的selected
    private fun getSelectedList(): List<YoungUserTypeAndTagsBean.Data>? {
        var list: List<YoungUserTypeAndTagsBean.Data>? = null
        // A selected value outside 0..3, or null, returns null.
        when (selected) {
            0 -> list = typeData?.love
            1 -> list = typeData?.mate
            2 -> list = typeData?.treehole
            3 -> list = typeData?.chat
        }

        return list
    }


    //闲聊群
    private fun chooseChatFree() {
        selected = 3

        binding?.ivLoveSelected?.visibility = View.GONE
        binding?.ivMateSelected?.visibility = View.GONE
        binding?.ivSaySelected?.visibility = View.GONE
        binding?.ivChatSelected?.visibility = View.VISIBLE

        // Refills only when the text is still a preset and no saved type was restored, so typed or
        // restored text survives a type change.
        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    //我想说
    private fun chooseSay() {
        selected = 2

        binding?.ivLoveSelected?.visibility = View.GONE
        binding?.ivMateSelected?.visibility = View.GONE
        binding?.ivSaySelected?.visibility = View.VISIBLE
        binding?.ivChatSelected?.visibility = View.GONE

        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    //想多认识朋友
    private fun chooseLookFriends() {
        selected = 1

        binding?.ivLoveSelected?.visibility = View.GONE
        binding?.ivMateSelected?.visibility = View.VISIBLE
        binding?.ivSaySelected?.visibility = View.GONE
        binding?.ivChatSelected?.visibility = View.GONE

        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }


    //向Ta表白
    private fun chooseLove() {
        selected = 0

        binding?.ivLoveSelected?.visibility = View.VISIBLE
        binding?.ivMateSelected?.visibility = View.GONE
        binding?.ivSaySelected?.visibility = View.GONE
        binding?.ivChatSelected?.visibility = View.GONE

        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    //设置发送按钮透明度
    private fun changeTvSendUi(canSend: Boolean) {
        if (canSend) {
            binding?.tvSend?.alpha = 1f
        } else {
            binding?.tvSend?.alpha = 0.5f
        }
    }


    private fun resetHeight() {
        val dialog: Dialog? = dialog
        // The sheet takes 70% of the screen: a 2000 px screen gives 1400 px.
        val offset = 0.7F
        val screenHeight = DensityUtils.getScreenHeight(context)
        val sheetHeight: Int = (screenHeight * offset).toInt()

        //设置底部弹窗高度
        if (dialog != null) {
            (dialog.findViewById<View>(R.id.design_bottom_sheet))!!.layoutParams.height =
                sheetHeight
        }

        //设置BottomSheetBehavior的参数
        val parent = view?.parent
        // The fragment view's parent is the bottom-sheet container; its CoordinatorLayout params
        // carry the BottomSheetBehavior cast below.
        val view = parent as View
        val params = view.layoutParams
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            (params as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>

        // A peek height equal to the sheet height shows the whole sheet in its collapsed state.
        bottomSheetBehavior.setPeekHeight(sheetHeight)

        // Runs on every onStart, so each start registers one more callback, and any of them
        // cancels the timer.
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                //弹窗状态变化时，将定时任务取消
                cancelDelay()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })

        // Clears the container's background so the layout's own background shows.
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun startSwitchAnim() {

        // Taps are ignored during the 500 ms rotation.
        if (isAniming) return

        val rotateAnimation = RotateAnimation(
            0F,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 500
        rotateAnimation.setAnimationListener(object : SwitchAnimListener() {
            override fun onAnimationEnd(animation: Animation?) {
                isAniming = false
                // The type changes only after the rotation ends, not on tap.
                chooseType()
            }

            override fun onAnimationStart(animation: Animation?) {
                isAniming = true
                // The "next" event is tracked once per rotation, when it starts.
                switchSensor()
            }

        })

        view!!.findViewById<ImageView>(R.id.iv_switch).startAnimation(rotateAnimation)
    }

    /**
     * Called from onCreateView once binding is set; before that, the safe calls make it do
     * nothing.
     */
    fun initView() {
        binding?.ivClose?.setOnClickListener {
            closeSensor()
            finish()
        }

        initListener()
        bindTextCount()
        initSwitch()
        initSend()
        initFocus()
    }

    override fun onResume() {
        super.onResume()
        expose()
    }

    private fun switchSensor() {
        EchoTracker.trackEvent("bullet_quick_release", "next")
    }

    override fun onDestroy() {
        super.onDestroy()

        binding?.ivSwitch?.clearAnimation()

        // Removes this popup from the dialog queues when the fragment is destroyed.
        notifyDismiss()
    }

    override fun canShow(): Boolean {
        // May show only when none of these three scenes is active.
        return !SceneManager.isAnyInScene("ECHO_SCENE_MODULE", "SCENE_MASK", "SCENE_PAY")
    }

    override fun getUniqueName(): String = EchoPopUI::class.java.name

    override fun getString() = ShowTarget.DialogItemHelper.describe(this)

    /** Tells the dialog queues that this popup is gone. */
    private fun notifyDismiss() = ShowTarget.DialogItemHelper.removeFromQueues(this)

    override fun getPriority(): Int = 1      //优先级自定义

    fun doDismiss() {
        this.finish()
    }


    override fun doShow() {
        try {
            // Shows through the container's activity fragment manager; with no container nothing
            // happens, and errors such as a detached container are ignored.
            mContainerFragment?.requireActivity()?.supportFragmentManager?.let { super.show(it, tag) }
        } catch (e: Exception) {
        }
    }


    //将类型转换为对应的字符串
    private fun getStr(type: Int): String {
        // Unknown codes give an empty string.
        return when (type) {
            0 -> "love"
            1 -> "mate"
            2 -> "treehole"
            3 -> "chat"
            else -> ""
        }
    }

    override fun onStart() {
        super.onStart()
        // Zero dim keeps the screen behind the sheet undarkened. resetHeight runs here because the
        // dialog and the sheet container exist by onStart.
        dialog?.run { window?.setDimAmount(0f) }
        resetHeight()
    }

    fun setContainer(fragment: Fragment?) {
        mContainerFragment = fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
