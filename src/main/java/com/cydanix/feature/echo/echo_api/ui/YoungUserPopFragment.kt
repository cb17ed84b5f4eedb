/*
 * Shows a dismissible quick-post popup where the user picks one of four post types, gets or types
 * a text, and publishes it through YoungUserService. When the type-and-tags data arrives, it
 * either restores a saved draft from PrefsManager or picks a random type and fills in one of that
 * type's preset texts. Two flags coordinate this: isUserInput records whether the text differs
 * from every preset of the current type, and isSelected records whether a saved draft was
 * restored. When the match result arrives, the draft is saved, an ECHO_MINIMIZE event is posted
 * and the fragment removes itself.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserTypeAndTagsBean
import com.cydanix.feature.echo.echo_api.utils.DelayTaskLifecycle
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import lib.echo.feature.base.module.track.EchoTracker
import app.net.request.ApiErrorHandler
import toast.toast
import app.dialog.DialogItem as PopupTask
import app.log4.Logger2 as Logger
import app.storage4.KvStoreManager as PrefsManager
import lib.feature.echo.api.common.anim.SimpleAnimationListener
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService as YoungUserService
import java.util.Collections

/**
 * As a PopupTask it is queued with priority 1, added to the container by doShow and taken out of
 * the queues in onDestroy.
 */
class YoungUserPopFragment: BaseCommonFragment(), PopupTask {

    private val TAG = "YoungUserPopFragment"
    /**
     * Current type index: 0 love, 1 mate, 2 treehole, 3 chat, matching both getStr and
     * getSelectedList.
     */
    var selected: Int? = 0
    private val service = YoungUserService()
    /**
     * Null until the type-and-tags response arrives, so getSelectedList returns null before then.
     */
    private var typeData: YoungUserTypeAndTagsBean? = null
    /**
     * False when no draft was saved and true when one was restored; random preset refills on type
     * change happen only while it is false.
     */
    var isSelected: Boolean? = null
    /**
     * The pool chooseType draws from after removing the current selection.
     */
    private val types = listOf<Int>(0,1,2,3)
    var mContainerFragment: Fragment? = null
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd, so taps during the 500 ms spin are
     * ignored.
     */
    private var isAniming = false
    /**
     * Null until the first text change; send and saveSp both treat null like typed text.
     */
    private var isUserInput: Boolean? = null

    override fun layoutId() = R.layout.echo_fragment_young_user_pop_bottom

    override fun getUniqueName(): String = YoungUserPopFragment::class.java.name

    override fun getString() = PopupTask.DialogItemHelper.describe(this)

    /** Tells the dialog queues that this popup is gone. */
    private fun notifyDismiss() = PopupTask.DialogItemHelper.removeFromQueues(this)

    /**
     * Click handlers are set here, before any data exists; the type choosers only fill text once
     * typeData has loaded.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                closeSensor()
                finish()
            }
        })
        initListener()
        bindTextCount()
        initSwitch()
        initSend()
        setOnBackListener {
            finish()
        }
    }

    private fun bindTextCount() {
        requireView().findViewById<EditText>(R.id.et_content_pop).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, including setText from chooseRandomContent, so isUserInput is
            // recomputed after each programmatic fill as well.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val size = s?.length ?: 0
                changeTvSendUi(size > 0)
                val sendView = requireView().findViewById<TextView>(R.id.tv_send)
                // An empty field makes send unclickable, in addition to the 0.5 alpha.
                sendView.isClickable = size > 0
                // Example: with type 0 and a text equal to one of typeData.love's contents this
                // gives false; any other text, or a missing list, gives true.
                isUserInput = isUserInput(s?.toString() ?: "")
                Logger.d(TAG, "isUserInput:$isUserInput")
            }
        })
    }

    /**
     * Full opacity marks send as usable; half opacity marks it disabled.
     */
    private fun changeTvSendUi(isEnable: Boolean) {
        if (isEnable) {
            val sendView = requireView().findViewById<TextView>(R.id.tv_send)
            sendView.alpha = 1.0f
        } else {
            val sendView = requireView().findViewById<TextView>(R.id.tv_send)
            sendView.alpha = 0.5f
        }
    }

    /**
     * True when no preset of the current type has exactly this content; a null list also yields
     * true.
     */
    private fun isUserInput(input: String): Boolean {
        return getSelectedList()?.find { it.content == input } == null
    }

    private fun initListener() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_chat_free).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                chooseChatFree()
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.layout_say).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                chooseSay()
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.layout_look_friends).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                chooseLookFriends()
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.layout_love).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                chooseLove()
            }
        })
    }

    /**
     * Hands a 30 000 ms delay bound to the view lifecycle to DelayTaskLifecycle, whose observer
     * closes the popup.
     */
    private fun initFinishObserver() {
        DelayTaskLifecycle(viewLifecycleOwner , 30 * 1000L , Observer {
            finish()
        })
    }

    private fun initSwitch() {
        requireView().findViewById<RelativeLayout>(R.id.layout_choose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startSwitchAnim()
            }
        })
    }

    /**
     * NoDoubleClickListener filters repeated taps so one tap does not publish twice.
     */
    private fun initSend() {
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                val type = selected
                val et = requireView().findViewById<EditText>(R.id.et_content_pop)
                val input = et.text.toString()
                // Length counts UTF-16 chars, so five short characters pass and four do not.
                if (input.length < 5) {
                    toast("请最少写下5个字哦")
                    return
                }
                if (type != null) {
                    // The third argument is true only when isUserInput is false, that is, the text
                    // is an unchanged preset; a null isUserInput counts as typed text. The last
                    // argument is the type's tag name from getStr.
                    service.publish(type , input , !(isUserInput ?: true),getStr(type))
                    sendSensor()
                }
            }
        })
    }

    /**
     * Indices outside 0..3 map to an empty string.
     */
    private fun getStr(s:Int) = when(s){
        0-> "love"
        1-> "mate"
        2-> "treehole"
        3-> "chat"
        else -> ""
    }

    /**
     * Picks one of the other three types at random. Example: selected 2 leaves [0, 1, 3]. If
     * selected is null, all four are candidates.
     */
    private fun chooseType() {
        val filter = types.filter { it != selected }
        selected = filter.random()
        chooseTypeLayout()
        chooseRandomContent()
    }

    /**
     * Updates the check marks through the chooser; a value outside 0..3 changes nothing.
     */
    private fun chooseTypeLayout() {
        when(selected){
            0 -> chooseLove()
            1 -> chooseLookFriends()
            2 -> chooseSay()
            3 -> chooseChatFree()
        }
    }

    /**
     * Shows only the chat check mark; the three sibling choosers follow the same pattern for their
     * own type.
     */
    private fun chooseChatFree() {
        selected = 3
        val iv1 = requireView().findViewById<ImageView>(R.id.iv_love_selected)
        iv1.visibility = View.GONE
        val iv2 = requireView().findViewById<ImageView>(R.id.iv_look_friends_selected)
        iv2.visibility = View.GONE
        val iv3 = requireView().findViewById<ImageView>(R.id.iv_say_selected)
        iv3.visibility = View.GONE
        val iv4 = requireView().findViewById<ImageView>(R.id.iv_chat_free_selected)
        val visibility23 = View.VISIBLE
        iv4.visibility = visibility23
        // Replaces the text only when it is an untouched preset and no draft was restored, so
        // typed text and restored drafts survive a type change.
        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    private fun chooseSay() {
        selected = 2
        val iv1 = requireView().findViewById<ImageView>(R.id.iv_love_selected)
        iv1.visibility = View.GONE
        val iv2 = requireView().findViewById<ImageView>(R.id.iv_look_friends_selected)
        iv2.visibility = View.GONE
        val iv3 = requireView().findViewById<ImageView>(R.id.iv_say_selected)

        val visibility1 = View.VISIBLE
        iv3.visibility = visibility1
        val iv4 = requireView().findViewById<ImageView>(R.id.iv_chat_free_selected)

        iv4.visibility = View.GONE
        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    private fun chooseLookFriends() {
        selected = 1
        val iv1 = requireView().findViewById<ImageView>(R.id.iv_love_selected)
        iv1.visibility = View.GONE
        val iv2 = requireView().findViewById<ImageView>(R.id.iv_look_friends_selected)
        iv2.visibility = View.VISIBLE
        val iv3 = requireView().findViewById<ImageView>(R.id.iv_say_selected)
        iv3.visibility = View.GONE
        val iv4 = requireView().findViewById<ImageView>(R.id.iv_chat_free_selected)
        iv4.visibility = View.GONE

        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    private fun chooseLove() {
        selected = 0
        val iv1 = requireView().findViewById<ImageView>(R.id.iv_love_selected)
        iv1.visibility = View.VISIBLE
        val iv2 = requireView().findViewById<ImageView>(R.id.iv_look_friends_selected)
        iv2.visibility = View.GONE

        val iv3 = requireView().findViewById<ImageView>(R.id.iv_say_selected)
        iv3.visibility = View.GONE
        val iv4 = requireView().findViewById<ImageView>(R.id.iv_chat_free_selected)
        iv4.visibility = View.GONE
        if (isUserInput == false && isSelected == false) {
            chooseRandomContent()
        }
    }

    /**
     * The switch icon spins once; the new type is chosen when the spin ends.
     */
    private fun startSwitchAnim() {
        if (isAniming) {
            return
        }
        // Rotates a full turn about the icon's own centre (0.5, 0.5 relative to itself).
        val animation = RotateAnimation(0f , 360f
        , Animation.RELATIVE_TO_SELF , 0.5f , Animation.RELATIVE_TO_SELF , 0.5f )
        animation.duration = 500
        animation.setAnimationListener(object : SimpleAnimationListener(){
            override fun onAnimationStart(animation: Animation?) {
                isAniming = true
                switchSensor()
            }

            // Choosing the type here rather than at tap time makes the change appear when the spin
            // completes.
            override fun onAnimationEnd(animation: Animation?) {
                isAniming = false
                chooseType()
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_switch).startAnimation(animation)
    }

    /**
     * Fills the field with a random preset of the current type and marks the text as not typed by
     * the user. A null or empty list leaves the text as it is.
     */
    private fun chooseRandomContent() {
        val list = getSelectedList()
        if (list != null) {
            // Shuffles the list returned from typeData in place before picking an item from it.
            Collections.shuffle(list)
            list?.randomOrNull()?.apply {
                requireView().findViewById<EditText>(R.id.et_content_pop).setText(content)
                // Set again after setText, whose text watcher has already recomputed the flag from
                // the list.
                isUserInput = false
            }
        }
    }

    /**
     * Maps the selected index to its preset list in typeData; null when data is missing or the
     * index is not 0..3.
     */
    private fun getSelectedList(): List<YoungUserTypeAndTagsBean.Data>? {
        return when (selected) {
            3 -> {
                typeData?.chat
            }
            0 -> {
                typeData?.love
            }
            2 -> {
                typeData?.treehole
            }
            1 -> {
                typeData?.mate
            }
            else -> {
                null
            }
        }
    }

    /**
     * All observers are registered before requestTypeAndTags is called, so the response finds its
     * handler attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFinishObserver()
        service.errorLiveData?.observe(viewLifecycleOwner ,Observer<ApiResult?> {
            ApiErrorHandler.handleApiError(context, it)
        })
        val d = service.getMatchLiveData()
        // A match result saves the draft first (saveSp reads the text field), then hands off and
        // closes.
        d.observeLiveData(false, viewLifecycleOwner, Observer {
            saveSp()
            gotoNext(it)
            finish()
        })
        val data = service.getTypeAndTagsLiveData()
        // The draft keys are read only after typeData is set, so chooseTypeLayout and later
        // refills can use the preset lists.
        data.observeLiveData(false, viewLifecycleOwner, Observer {
            typeData = it
            val typeS = PrefsManager.getStore().getInt("SAVE_TYPE" , -1)
            val contentS = PrefsManager.getStore().getString("SAVE_CONTENT" , "")
            // -1 is the default for a missing key: no draft, so a random type and preset are
            // chosen.
            if (typeS == -1) {
                isSelected = false
                chooseType()
            }else{
                isSelected = true
                selected = typeS
                // A missing content string becomes empty text.
                requireView().findViewById<EditText>(R.id.et_content_pop).setText("${(contentS?: "")}")
                chooseTypeLayout()
            }
        })
        service.requestTypeAndTags()
    }

    /**
     * Stores type and text under SAVE_TYPE and SAVE_CONTENT, which onViewCreated reads as a draft
     * next time.
     */
    private fun saveSp() {
        // Unchanged presets are not saved; only typed text or null input state reaches the store.
        if (isUserInput == false) {
            return
        }
        val type = selected
        val content = requireView().findViewById<EditText>(R.id.et_content_pop).text.toString()
        if (type != null) {
            PrefsManager.getStore().putInt("SAVE_TYPE" , type)
            PrefsManager.getStore().putString("SAVE_CONTENT" , content)
        }
    }

    /**
     * Copies msg_id, and remaining_time with 0 as the default for null, into an EchoBean.
     */
    private fun gotoNext(data: YoungUserMatchMainBean.Data) {
        val bean = IMBean.EchoBean().apply {
            this.data = this.Data().apply {
                msg_id = data.msg_id
                remaining_time = data.remaining_time ?: 0
            }
        }
        // Posted on the shared ECHO_MINIMIZE channel; this fragment does not read the event back.
        LifecycleEventBus.getEventLiveData<IMBean.EchoBean>("ECHO_MINIMIZE").postValue(bean)
        finish()
    }

    /**
     * The view may already be gone here, hence the null-safe lookup before stopping the spin.
     */
    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<ImageView>(R.id.iv_switch)?.clearAnimation()
        notifyDismiss()
    }



    override fun onVisible() {
        super.onVisible()
        expose()
    }

    override fun getPriority() = 1

    override fun canShow() = true

    fun doDismiss() {
        finish()
    }

    /**
     * Needs setContainer first; with no container every safe call stops and nothing is added.
     */
    override fun doShow() {
        val manager = mContainerFragment?.requireActivity()?.supportFragmentManager
        // Resolves the view id by name in the container's package; a failed lookup gives 0 as the
        // container id.
        val residId = mContainerFragment?.resources?.getIdentifier("app_float_container", "id", mContainerFragment?.context?.packageName)
        manager?.beginTransaction()?.setCustomAnimations(R.anim.echo_pop_top_in , R.anim.echo_pop_top_out)?.add(residId
                ?: 0, this)?.commit()
    }

    private fun expose() {
        EchoTracker.trackExpose("弹幕快捷发布")
    }

    private fun sendSensor() {
        EchoTracker.trackClick("弹幕快捷发布", "发布")
    }

    private fun closeSensor() {
        EchoTracker.trackClick("弹幕快捷发布", "关闭")
    }

    private fun switchSensor() {
        EchoTracker.trackClick("弹幕快捷发布", "换一条")
    }

    /**
     * Uses the same enter and exit animations as doShow; if the fragment has no activity, nothing
     * is removed.
     */
    private fun finish() {
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.echo_pop_top_in, R.anim.echo_pop_top_out)?.remove(this)?.commit()
    }

    /**
     * Must be called before doShow, which takes its fragment manager and container id from this
     * fragment.
     */
    fun setContainer(fragment: Fragment?) {
        mContainerFragment = fragment
    }

}
