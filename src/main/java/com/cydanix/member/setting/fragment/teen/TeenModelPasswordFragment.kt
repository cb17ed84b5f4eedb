/*
 * Drives one teen-mode password screen in one of three modes, set by the factory that builds it:
 * setting a new password, entering the password to lift a curfew or usage limit, or entering it to
 * turn teen mode off. onCreate reads the mode and context from the arguments, builds the presenter
 * and registers for bus events. onCreateView inflates the layout once and wires up the input. A
 * completed code goes to passwordAction, which either forwards it to the confirmation page (set
 * mode) or hands it to the presenter, whose verdict comes back through closeTeenModelState,
 * closeTeenModelLimit or showPasswordCheckTip. A LogoutEvent swaps this page for a set-password
 * page carrying "$pageMode-$fromPage", which passwordAction later matches to pick the confirmation
 * variant.
 */
package com.cydanix.member.setting.fragment.teen

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.member.common.view.PasswordInputEditText
import com.cydanix.member.setting.databinding.FragmentTeenModelPasswordBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.EventBus
import app.base2.LogoutEvent
import app.util.InputMethodUtils
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.event.RoomRankBean
import app.event.TabIndexEvent
import teen.TeenModeClosedEvent
import app.event.WelvoMexManager
import app.event.WelvoMexCloseEvent as UseTimeLimitEvent
import welvomex.callback.WelvoMexListener
import app.welvomex.TeenPasswordPresenter
import app.coroutine2.Globals.ToastUtils

class TeenModelPasswordFragment : BaseFragment(), WelvoMexListener {

    private var mBinding: FragmentTeenModelPasswordBinding? = null

    /**
     * Public so TeenModelPasswordFragmentInjection can assign it; onCreate then overwrites it
     * whenever the arguments contain PAGE_MODE.
     */
    var pageMode: String? = null

    /**
     * Null outside set mode; the set-mode factory always stores it, true by default.
     */
    private var showTip: Boolean? = null
    /**
     * In set mode this is "" for a first setup, or "$pageMode-$fromPage" when opened by
     * onAuthTeenModelReset, e.g. "mode_input_password-curfew".
     */
    private var resetMode: String? = null

    private var mPresenter: TeenPasswordPresenter? = null

    /**
     * Only the input-password factory stores it; closeTeenModelLimit compares it with "curfew" and
     * "forty", and the reset path embeds it in resetMode.
     */
    private var fromPage: String? = null


    companion object {
        private const val PAGE_MODE = "page_mode"

        private const val SHOW_TIP = "show_tip"

        private const val RESET_MODE = "reset_mode"

        private const val FROM_PAGE = "from_page"
        private const val MODE_INPUT_PASSWORD = "mode_input_password"

        private const val MODE_CLOSE_TEEN = "mode_close_teen"

        private const val MODE_SET_PASSWORD = "mode_set_password"


        /**
         * Used to lift a limit; fromPage records which one, so closeTeenModelLimit knows what to
         * clear.
         */
        fun createInputPasswordFragment(fromPage: String): TeenModelPasswordFragment {
            val fragment = TeenModelPasswordFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_MODE, MODE_INPUT_PASSWORD)
            bundle.putString(FROM_PAGE, fromPage)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * No FROM_PAGE is stored, so fromPage stays null and a later reset builds
         * "mode_close_teen-null".
         */
        fun createCloseTeenFragment(): TeenModelPasswordFragment {
            val fragment = TeenModelPasswordFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_MODE, MODE_CLOSE_TEEN);
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The defaults open a first-time setup with the hint shown; the reset path passes showTip
         * false plus the combined mode string.
         */
        fun createSetPasswordFragment(showTip: Boolean = true, resetMode: String = ""): TeenModelPasswordFragment {
            val fragment = TeenModelPasswordFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_MODE, MODE_SET_PASSWORD)
            bundle.putBoolean(SHOW_TIP, showTip)
            bundle.putString(RESET_MODE, resetMode)
            fragment.arguments = bundle
            return fragment
        }


    }


    /**
     * The text has nine characters; the span from 5 to 9 covers the last four, the reset link, and
     * the text view needs LinkMovementMethod (set in initView) for taps to reach it.
     */
    private fun createPasswordResetSpan(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder("密码忘了？申请重置")
        spannableStringBuilder.setSpan(createClickSpan(), 5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableStringBuilder
    }

    private fun createClickSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转至实名流程
                val member = UserSession.getInstance().getMember()
                // A null member or any real_status other than 1 takes the else route; both routes
                // pass is_password_reset=true to the auth flow.
                if (member?.real_status == 1) {
                    //已经实名成功，跳转至正脸采集
                    Router2.build("/auth/start").addParam("scene", "fvbioonly").addParam("is_password_reset", true).execute()
                } else {
                    //没有实名成功，跳转至实名流程
                    Router2.build("/auth/start").addParam("scene", "RPBioOnly").addParam("is_password_reset", true).execute()
                }
            }

            /**
             * Draws the link in a fixed blue without underline instead of the default link
             * styling.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#078CFF")
                ds.linkColor = Color.parseColor("#078CFF")
                ds.isUnderlineText = false
            }
        }
    }

    private fun initListener() {
        mBinding?.iconImage?.run {
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    goBack()
                }
            })
        }
        // Only onSuccess acts; partial input is ignored, so nothing is checked until the input
        // reports a full code.
        mBinding?.passwordInput?.run {
            setOnInputListener(object : PasswordInputEditText.OnInputListener {
                override fun onPartialInput(code: String) {
                }

                override fun onSuccess(code: String) {
                    passwordAction(code)
                }

            })
        }
    }

    /**
     * 处理输入的密码
     */
    fun passwordAction(password: String) {

        // A null or unknown pageMode does nothing with the code.
        when (pageMode) {
            MODE_SET_PASSWORD -> {
                // Clears the entered code before navigating, so this page is empty if the user
                // comes back to it.
                mBinding?.passwordInput?.clearCode()
                if (showTip == true) {
                    //创建
                    NavManager.instance.navigate(TeenModelPasswordEnsureFragment.newFirstInstance(password))
                } else {
                    // These strings come from onAuthTeenModelReset's "$pageMode-$fromPage"; close
                    // mode has no fromPage, giving "mode_close_teen-null". Any other value,
                    // including "", falls back to the first-time instance.
                    if (resetMode == "mode_close_teen-null") {
                        //创建
                        NavManager.instance.navigate(TeenModelPasswordEnsureFragment.newTeenResetInstance(password))
                    } else if (resetMode == "mode_input_password-curfew") {
                        NavManager.instance.navigate(TeenModelPasswordEnsureFragment.newCurfewResetInstance(password))
                    } else if (resetMode == "mode_input_password-forty") {
                        NavManager.instance.navigate(TeenModelPasswordEnsureFragment.newFortyResetInstance(password))
                    } else {
                        NavManager.instance.navigate(TeenModelPasswordEnsureFragment.newFirstInstance(password))
                    }
                }
            }

            // The outcome of verification arrives through the WelvoMexListener callbacks below,
            // not as a return value.
            MODE_INPUT_PASSWORD -> {
                mPresenter?.verifyPassword(password)
            }

            MODE_CLOSE_TEEN -> {
                mPresenter?.verifyPasswordAndClose(password)
            }
        }

    }

    private fun initView() {
        //标题
        mBinding?.run {
            // An unknown mode leaves the title empty.
            confirmText?.text = when (pageMode) {
                MODE_SET_PASSWORD -> {
                    "设置密码"
                }

                MODE_INPUT_PASSWORD -> {
                    "输入密码"
                }

                MODE_CLOSE_TEEN -> {
                    "关闭未成年人模式"
                }

                else -> {
                    ""
                }
            }
        }
        //hint 提示文案
        mBinding?.run {

            hintText?.run {
                // The hint is visible only in set mode with showTip not false; in the verifying
                // modes it starts hidden and showPasswordCheckTip reveals it after a wrong
                // password.
                val state = when (pageMode) {
                    MODE_SET_PASSWORD -> {
                        when (showTip) {
                            false -> {
                                View.INVISIBLE
                            }

                            else -> {
                                View.VISIBLE
                            }
                        }
                    }
                    else -> {
                        View.INVISIBLE
                    }
                }
                visibility = state
                //设置颜色
                val titleColor = when (pageMode) {
                    MODE_INPUT_PASSWORD, MODE_CLOSE_TEEN -> {
                        Color.parseColor("#FF284E");
                    }
                    else -> {
                        Color.parseColor("#989898");
                    }
                }
                setTextColor(titleColor)

                text = when (pageMode) {
                    MODE_SET_PASSWORD -> {
                        "初次开启未成年人模式，请先设置独立密码"
                    }

                    else -> {
                        "输入密码错误，请重新输入"
                    }

                }
            }
        }

        //重置密码入口
        mBinding?.run {
            titleText?.run {
                text = createPasswordResetSpan()
                movementMethod = LinkMovementMethod.getInstance()
                // The reset link is offered only in the modes where an existing password must be
                // entered.
                visibility = when (pageMode) {
                    MODE_CLOSE_TEEN, MODE_INPUT_PASSWORD -> {
                        View.VISIBLE
                    }

                    else -> {
                        View.INVISIBLE
                    }
                }
            }

        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        // Router2.inject ran first, so argument values replace any injected pageMode; keys absent
        // from the arguments leave their fields as they are.
        if (arguments?.containsKey(PAGE_MODE) == true) {
            pageMode = arguments?.getString(PAGE_MODE)
        }
        if (arguments?.containsKey(SHOW_TIP) == true) {
            showTip = arguments?.getBoolean(SHOW_TIP)
        }
        if (arguments?.containsKey(RESET_MODE) == true) {
            resetMode = arguments?.getString(RESET_MODE)
        }
        if (arguments?.containsKey(FROM_PAGE) == true) {
            fromPage = arguments?.getString(FROM_PAGE)
        }
        // The presenter reports back through this fragment's WelvoMexListener methods.
        mPresenter = TeenPasswordPresenter(this)
        EventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so initView and initListener run only on the
        // first inflation.
        if (mBinding == null) {
            mBinding = FragmentTeenModelPasswordBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }


    fun goBack() {
        // Detaches the input's listener before popping this page.
        mBinding?.passwordInput?.clearListener()
        NavManager.instance.popBackStack()
    }

    override fun onDestroy() {
        mBinding?.passwordInput?.clearListener()
        super.onDestroy()
        // The bus subscription spans the fragment's whole life, from registration in onCreate to
        // here.
        EventBus.unregister(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onAuthTeenModelReset(event: LogoutEvent) {
        // After 500 ms, any page not already in set mode pops itself and opens a set-password page
        // with the hint hidden; e.g. input mode from "forty" passes "mode_input_password-forty".
        MainDispatcher.postDelayed(500) {
            if (pageMode != MODE_SET_PASSWORD) {
                goBack()
                NavManager.instance.navigate(createSetPasswordFragment(false, "$pageMode-$fromPage"))
            }
        }
    }

    /**
     * Called by the presenter once the close password is accepted. It clears force lock and
     * syncing, posts the close and limit events, shows a toast, detaches the input and posts
     * TabIndexEvent(0, 1); unlike closeTeenModelLimit it does not call goBack.
     */
    override fun closeTeenModelState() {
        EventBus.post(RoomRankBean());
        WelvoMexManager.setForceLock(false)
        EventBus.post(UseTimeLimitEvent())
        WelvoMexManager.setSyncing(false)
        EventBus.post(TeenModeClosedEvent())
        ToastUtils.showTextToast("未成年人模式关闭")
        mBinding?.passwordInput?.clearListener()
        EventBus.post(TabIndexEvent(0, 1));
    }

    /**
     * Called once the input password is accepted; only "curfew" and "forty" change WelvoMexManager
     * state, while any other fromPage just hides the keyboard and leaves.
     */
    override fun closeTeenModelLimit() {
        if (fromPage == "curfew") {
            WelvoMexManager.setForceLock(false)
            WelvoMexManager.setCurfewShown(true)
            EventBus.post(RoomRankBean());
        }
        if (fromPage == "forty") {
            WelvoMexManager.setSyncing(false)

            WelvoMexManager.resetUseTime()
            EventBus.post(UseTimeLimitEvent())
        }
        InputMethodUtils.hideKeyboard(mBinding?.passwordInput)
        goBack()

    }

    /**
     * Reveals the red wrong-password hint prepared in initView and empties the input for another
     * try.
     */
    override fun showPasswordCheckTip() {
        mBinding?.hintText?.run {
            visibility = View.VISIBLE
        }
        mBinding?.passwordInput?.clearCode()

    }
}
