/*
 * Runs a registration screen where the user sets an avatar, nickname, gender, birthday and hobby
 * tags, and passes each choice to a presenter. onCreate must run first: it reads the launch
 * arguments into fields and builds the presenter as a RegisterPresenter2 that gets this fragment
 * as its view. onCreateView then inflates the binding once and runs initView and initData, which
 * call that presenter. Click and text listeners lead to private helpers that update the binding's
 * views and forward values, and the RegisterPageView overrides (setLoading, showNickname,
 * showServerAvatar) write presenter-facing state back into the same views.
 */
package com.daltavia.feature.login.register.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base2.EventBus
import app.charset.StringUtils4
import app.common.ScreenUtils2
import app.event.HideKeyboardEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.Globals.WordCounter
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.resourceids.ResIdsBlock2
import app.resourceids.StringIds
import app.resourceids.ViewIds
import app.router.Router2
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.tracking.store.LoginRegisterTracker
import app.coroutine2.Globals.AppContext as AppContextHolder
import app.util.InputMethodUtils
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.login.register.databinding.FragmentRegister2Binding
import com.cydanix.feature.member.tags.MaleTagsFragment
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.member.common.dialog.UploadAvatarTipDialog
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.stateview.StateTextView
import com.daltavia.feature.login.register.input.AgeDialog
import login.register.RegisterRepository
import org.greenrobot.eventbus.ThreadMode
import photo.picker.request.FileUtils2
import java.io.File

class RegisterFragment : BaseFragment(), RegisterPageView {

    companion object {
        /**
         * PARAM_FEMALE_NAME and PARAM_MALE_NAME are read in onCreate, but newInstance never writes
         * them.
         */
        const val PARAM_FEMALE_NAME = "female_name"
        const val PARAM_MALE_NAME = "male_name"
        const val PARAM_AUTH_ID = "auth_id"
        const val PARAM_WX_NICKNAME = "wx_nickname"
        const val PARAM_WX_AVATAR = "wx_avatar"
        /**
         * The default birthday is shown in textThird and sent to presenter.showDate before the
         * user ever opens the date picker.
         */
        private const val DEFAULT_YEAR = 2000
        private const val DEFAULT_MONTH = 6
        private const val DEFAULT_DAY = 20
        /**
         * The limit is in bytes, 5 × 1024 × 1024. A picked file of 6,000,000 bytes is rejected
         * with the photoTooLarge toast.
         */
        private const val SELECTED_IMAGE_MAX_SIZE = 5242880 // 5M
        /**
         * The auth id is always stored. The nickname and avatar keys are added only when isNullish
         * returns false, and onCreate's ?: "" fallback covers them when they are absent.
         */
        fun newInstance(authId: String, wxNickname: String?, wxAvatar: String?) = RegisterFragment().apply {
            val args = Bundle()
            args.putString(PARAM_AUTH_ID, authId)
            if (!isNullish(wxNickname)) {
                args.putString(PARAM_WX_NICKNAME, wxNickname)
            }
            if (!isNullish(wxAvatar)) {
                args.putString(PARAM_WX_AVATAR, wxAvatar)
            }
            arguments = args
        }
    }

    /**
     * Assigned in onCreate. Every call site uses ?., so any call made before onCreate is dropped.
     */
    var presenter: ProfileView? = null

    private var mMaleDefaultName: String? = null

    private var mFemaleDefaultName: String? = null

    private var mWxNickname: String? = null

    private var mWxAvatar: String? = null

    /**
     * Kept after onDestroyView, so a recreated view reuses it and initView wires the listeners
     * only the first time.
     */
    private var binding: FragmentRegister2Binding? = null

    private val TAG = "Register2Fragment"
    private var mYear = DEFAULT_YEAR
    private var mMonth = DEFAULT_MONTH
    private var mDay = DEFAULT_DAY
    /**
     * The same limit drives the watcher's cut, the counter text and the cut of mWxNickname.
     */
    private val mMaxLength = 10
    /**
     * Stops repeated back presses from stacking exit dialogs. Each dialog callback clears it
     * again.
     */
    private var isShowingExitDialog = false


    /**
     * 绑定用户的爱好标签
     */
    fun bindHobby(hobby: List<UserTag>) {
        // showTags is skipped for an empty list, but flowLayout is still cleared, so
        // bindHobby(emptyList()) leaves no chips.
        binding?.let {
            if (hobby.isNotEmpty()) {
                presenter?.apply {
                    showTags(hobby)
                }
            }
            it.flowLayout.removeAllViews()
            context?.let { context ->
                for (item in hobby) {
                    // Each tag becomes a rounded white-text StateTextView chip with a 9dp end
                    // margin and a 6dp bottom margin. The background falls back to #EE7080 when
                    // tag_color is null.
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMarginEnd(ScreenUtils2.dpToPx(9f))
                    lp.bottomMargin = ScreenUtils2.dpToPx(6f)
                    val textView = StateTextView(context)
                    textView.layoutParams = lp
                    textView.text = item.tag_name
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    textView.setNormalBackgroundColor(Color.parseColor(item.tag_color ?: "#EE7080"))
                    textView.setStateStrokeWidth(0.dpToPx(), 0.dpToPx(), 0.dpToPx())
                    textView.setTextColor(Color.WHITE)
                    textView.setRound(true)
                    textView.setRadius(20.0f)
                    textView.setPadding(6.dpToPx(), 2.dpToPx(), 6.dpToPx(), 2.dpToPx())
                    it.flowLayout.addView(textView)
                }
            }
        }
    }

    /**
     * 显示爱好选择页
     */
    private fun selectHobby() {
        // An empty selection returns before bindHobby, so the chips already shown stay. A
        // non-empty list is bound on the main thread through MainDispatcher.
        NavManager.instance.navigate(
            MaleTagsFragment.newInstance { tags ->
                if (tags.isEmpty()) {
                    return@newInstance
                }
                MainDispatcher.runOnMain {
                    bindHobby(tags)
                }
            }
        )
    }

    /**
     * 隐藏键盘
     */
    private fun hiddenKeyboard() {
        binding?.let {
            // Hiding is delayed 100 ms through the root view. hideKeyboardAndClear gets no view,
            // only the activity.
            it.root.postDelayed({
                InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
            }, 100)
        }
    }


    private fun initData() {
        // Runs once, right after initView, on the first view creation.
        presenter?.showEmpty()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding?.let {
            it.imageFirst.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showLocalPhotoSelectDialog()
                }
            })
            // randomNickName only calls presenter.showLoadingDone. The click is also reported to
            // SensorsDataAutoTrackHelper.
            it.imageEighth.setOnClickListener { anchor ->
                randomNickName()
                SensorsDataAutoTrackHelper.trackViewOnClick(anchor)
            }
            //监听输入框
            it.inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit, including the setText calls made below, in initView and in
                // showNickname.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { editable ->
                        var str = editable.toString()
                        // Length counts UTF-16 chars. With mMaxLength 10, an 11-char entry is cut
                        // at the index that WordCounter.countWords returns, and setText re-enters
                        // this watcher with the shorter text.
                        val isOverLimit = str.length > mMaxLength
                        if (mMaxLength > 0 && isOverLimit) {
                            val selection = WordCounter.countWords(str, mMaxLength)
                            str = str.substring(0, selection)
                            it.inputText.setText(str)
                            it.inputText.setSelection(str.length)
                        }
                        // setNickName forwards only non-blank text, so clearing the field sends
                        // nothing to the presenter, and the submit button is disabled below.
                        setNickName(str)
                        // For the text "Alice" the counter reads "5/10".
                        it.textFirst.text = str.length.toString() + "/" + mMaxLength
                        it.submitButton.isEnabled = !StringUtils4.isBlank(str)
                    }

                }
            })
            //选择性别
            it.textNinth.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Gender 0 highlights textNinth. setGenderUi treats every other value like 1.
                    setGenderUi(0)
                }
            })
            //选择性别
            it.textSixth.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    setGenderUi(1)
                }
            })
            // The date is not zero-padded, so the default reads 2000-6-20.
            it.textThird.text = "$mYear-$mMonth-$mDay"
            //选择生日
            it.textThird.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showBirthdayDialog()
                }
            })
            //选择生日
            it.imageThird.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showBirthdayDialog()
                }
            })
            //选择爱好
            it.flowLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    selectHobby()
                }
            })
            //选择爱好
            it.imageSixth.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    selectHobby()
                }
            })
            //选择爱好
            it.frameLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    selectHobby()
                }
            })
            //确认提交
            it.submitButton.setOnClickListener { view ->
                presenter?.showTitle(mWxAvatar)
                LoginRegisterTracker.trackLoginRegisterClick("fill_bisic_info", "next_step")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            if (!isNullish(mWxNickname)) {
                // The cut is a plain substring to 10 chars, not WordCounter. setText then runs the
                // watcher, which calls setNickName again and refreshes the counter.
                val nickName = if ((mWxNickname?.length ?: 0) > mMaxLength) mWxNickname?.substring(0, mMaxLength)
                else {
                    mWxNickname
                }
                setNickName(nickName)
                it.inputText.setText(nickName)
            }
            if (!isNullish(mWxAvatar)) {
                // The avatar string goes to presenter.showCity and is also loaded as a circular
                // image into imageFirst.
                presenter?.showCity(mWxAvatar)
                ImageLoader.loadUrl(it.imageFirst, mWxAvatar, circle = true)
            }
            // The initial state uses isNullish, while later edits use StringUtils4.isBlank in the
            // watcher.
            it.submitButton.isEnabled = !isNullish(it.inputText.text.toString())
            it.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hiddenKeyboard()
                }
            })
            // Sends the default date so the presenter has a birthday even if the picker is never
            // opened.
            presenter?.showDate(mYear, mMonth, mDay)
        }
        // Back opens a confirm dialog. Only the positive button pops the back stack; the negative
        // button and dismissal just clear the flag.
        setOnBackListener {
            if (!isShowingExitDialog) {
                NavManager.instance.showDialog(
                    HintDialogFactory.createTextHintDialog {
                        content("\u672a\u5b8c\u6210\u6ce8\u518c\uff0c\u662f\u5426\u9000\u51fa?")
                        negativeButton("\u6211\u518d\u770b\u770b") {
                            isShowingExitDialog = false
                        }
                        positiveButton("\u72e0\u5fc3\u79bb\u5f00") {
                            isShowingExitDialog = false
                            NavManager.instance.popBackStack()
                        }
                        onDismiss {
                            isShowingExitDialog = false
                        }
                    }
                )
                // The flag is set after the show call. This works only if the dialog's callbacks
                // do not fire synchronously during showDialog.
                isShowingExitDialog = true
            }
        }
    }

    private fun randomNickName() {
        presenter?.showLoadingDone()
    }

    /**
     * presenter.showAge gets the raw gender value, and the two buttons swap the primary and
     * secondary backgrounds and colors. The check image (imageSeventh or imageFifth) follows the
     * selected side.
     */
    private fun setGenderUi(gender: Int) {
        presenter?.showAge(gender)
        binding?.apply {
            if (gender == 0) {
                textNinth.setBackgroundResource(ResIdsBlock2.iconResPrimary)
                textSixth.setBackgroundResource(ResIdsBlock2.iconResSecondary)
                textNinth.setTextColor(Color.parseColor("#0096FF"))
                textSixth.setTextColor(Color.parseColor("#BDBDBD"))
                imageSeventh.visibility = View.VISIBLE
                imageFifth.visibility = View.GONE
            } else {
                textNinth.setBackgroundResource(ResIdsBlock2.iconResSecondary)
                textSixth.setBackgroundResource(ResIdsBlock2.iconResPrimary)
                textNinth.setTextColor(Color.parseColor("#BDBDBD"))
                textSixth.setTextColor(Color.parseColor("#0096FF"))
                imageSeventh.visibility = View.GONE
                imageFifth.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null or blank names are dropped, so presenter.showBio only sees text with some non-blank
     * content.
     */
    private fun setNickName(name: String?) {
        name?.let {
            if (!StringUtils4.isBlank(it)) {
                presenter?.showBio(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBirthdayDialog() {
        // The keyboard is hidden and the field unfocused before AgeDialog opens under
        // childFragmentManager, seeded with the current date. The callback stores the pick,
        // refreshes textThird, reports it to showDate and hides the keyboard again.
        hiddenKeyboard()
        binding?.let {
            it.inputText.clearFocus()
            NavManager.instance.showDialog(
                AgeDialog.newInstance(mYear, mMonth, mDay) { year, month, day ->
                    mYear = year
                    mMonth = month
                    mDay = day
                    it.textThird.text = "$mYear-$mMonth-$mDay"
                    presenter?.showDate(year, month, day)
                    hiddenKeyboard()
                },
                childFragmentManager
            )
        }
    }

    private fun showLocalPhotoSelectDialog() {
        binding?.let {
            val dialog = UploadAvatarTipDialog.newInstance()
            dialog.setOnNextStepListener {
                // Returns without launching the picker once childFragmentManager has saved its
                // state.
                if (childFragmentManager.isStateSaved) {
                    return@setOnNextStepListener
                }
                PickerDelegateFragment.Builder()
                    .setAutoConvert(true)
                    .setAutoCompress(true)
                    .setMaxSelectCount(1)
                    .setListener { list ->
                        if (list.isNullOrEmpty()) {
                            ToastUtils.show(getString(StringIds.photoSelectFailed))
                            return@setListener
                        }
                        val path = list[0].filePath
                        if (!path.isNullOrEmpty()) {
                            // Size is measured through FileUtils2 with the application context and
                            // compared against SELECTED_IMAGE_MAX_SIZE in bytes.
                            if (FileUtils2.getFileSize(AppContextHolder.applicationContext, path) > SELECTED_IMAGE_MAX_SIZE) {
                                ToastUtils.show(getString(StringIds.photoTooLarge))
                                return@setListener
                            }
                            // The path goes to the presenter first, then showLocalAvatar previews
                            // it.
                            presenter?.setAvatarPath(path)
                            showLocalAvatar(path)
                        } else {
                            ToastUtils.show(getString(StringIds.photoSelectFailed))
                        }
                    }
                    .startPicking(this, ViewIds.photoPicker)
            }
            // The tip dialog is shown only when fragmentManager is non-null; otherwise the click
            // does nothing.
            val fm = fragmentManager
            if (fm != null) {
                dialog.show(fm, "tipDialog")
            }
        }
    }

    fun showLocalAvatar(path: String) {
        binding?.let {
            val file = File(path)
            // A path whose file does not exist leaves the current image unchanged.
            if (file.exists()) {
                ImageLoader.loadFile(it.imageFirst, file, isCircle = true)
            }
        }
    }

    /**
     * Toggles loadingView; does nothing while binding is null.
     */
    override fun setLoading(loading: Boolean) {
        binding?.let {
            if (loading) {
                it.loadingView.show()
            } else {
                it.loadingView.hide()
            }
        }
    }

    override fun showNickname(nickname: String) {
        binding?.let {
            it.inputText.setText(nickname)
            // The selection is set only for non-empty text; setSelection(0) on empty text would be
            // redundant.
            // The watcher may have cut a long name to mMaxLength, so the cursor goes to the end of
            // the text the field holds.
            if (nickname.isNotEmpty()) {
                it.inputText.setSelection(it.inputText.length())
            }
        }
    }

    /**
     * Replaces imageFirst with the URL image, cropped to a circle like the local preview.
     */
    override fun showServerAvatar(url: String) {
        binding?.let {
            ImageLoader.loadUrl(it.imageFirst, url, circle = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "register_page")
        // Missing arguments become empty strings, so userId is "" when no auth id was passed.
        val userId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mMaleDefaultName = arguments?.getString(PARAM_MALE_NAME) ?: ""
        mFemaleDefaultName = arguments?.getString(PARAM_FEMALE_NAME) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
        presenter = RegisterPresenter2(userId, this, RegisterRepository())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered on every onCreateView and unregistered in onDestroyView, so the subscription
        // follows the view's life.
        EventBus.register(this)
        // Only the first creation inflates and runs initView, initData and the Router2 route;
        // later calls return the retained root.
        if (binding == null) {
            binding = FragmentRegister2Binding.inflate(inflater, container, false)
            initView()
            initData()
            Router2.build3("/garden/game/strong/guide/set/block/other/dialog").execute()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
    }

    /**
     * Delivered on the main thread, and hiddenKeyboard then adds its own 100 ms delay.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedHideKeyboard(event: HideKeyboardEvent) {
        hiddenKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, not only on the first start.
        setImmersive(true)
    }
}
