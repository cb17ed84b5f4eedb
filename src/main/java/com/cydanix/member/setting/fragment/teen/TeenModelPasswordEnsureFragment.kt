/*
 * Runs the second step of a password setup or reset: the caller passes in the first-entered
 * password and a page mode, and the user must type the same code again. A full entry from
 * PasswordInputEditText is compared with the stored password. On a mismatch, the hint is shown and
 * the input is cleared. On a match, WelvoMexSwitchPresenter is asked to update, and its callback
 * openTeenModelState resets state depending on the mode and then posts the events that return
 * home.
 */
package com.cydanix.member.setting.fragment.teen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import app.event.EmptyEventB
import app.event.RoomRankBean
import app.event.TabIndexEvent
import app.event.WelvoMexManager
import teen.TeenModeClosedEvent as WelvoMexUpdateEvent
import app.live.cpgift.NavManager
import app.welvomex.WelvoMexSwitchPresenter
import com.cydanix.member.common.view.PasswordInputEditText
import com.cydanix.member.setting.databinding.FragmentTeenModelPasswordEnsureBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import welvomex.callback.WelvoMexOpenListener

/**
 * Implements WelvoMexOpenListener so the presenter, built with this fragment, can call
 * openTeenModelState back.
 */
class TeenModelPasswordEnsureFragment : BaseFragment(), WelvoMexOpenListener {

    /**
     * Null when the fragment is built without a factory; any entered code then counts as a
     * mismatch.
     */
    private var passwordSet: String? = null
    /**
     * Chooses the branch in openTeenModelState; null or unknown values fall to the else branch,
     * which only goes home.
     */
    private var pageFunc: String? = null
    private var mPresenter: WelvoMexSwitchPresenter? = null
    /**
     * Inflated once and reused, so a later onCreateView returns the same view tree without wiring
     * listeners twice.
     */
    private var mBinding:FragmentTeenModelPasswordEnsureBinding?=null

    companion object {
        private const val PASSWORD_SET = "password_set"
        private const val PAGE_FUNC = "page_func"
        private const val FUNC_IS_FIRST = "func_is_first"
        private const val FUNC_CLOSE_TEEN_RESET = "func_close_teen_reset"
        private const val FUNC_CLOSE_LIMIT_FORTY_RESET = "func_close_limit_forty_reset"
        private const val FUNC_CLOSE_LIMIT_CURFEW_RESET = "func_close_limit_curfew_reset"
        /**
         * All four factories store the password and differ only in the PAGE_FUNC value they set.
         */
        fun newFortyResetInstance(passwordSet: String): TeenModelPasswordEnsureFragment {
            val fragment = TeenModelPasswordEnsureFragment()
            val bundle = Bundle()
            bundle.putString(PASSWORD_SET, passwordSet)
            bundle.putString(PAGE_FUNC, FUNC_CLOSE_LIMIT_FORTY_RESET)
            fragment.arguments = bundle
            return fragment
        }

        fun newCurfewResetInstance(passwordSet: String): TeenModelPasswordEnsureFragment {
            val fragment = TeenModelPasswordEnsureFragment()
            val bundle = Bundle()
            bundle.putString(PASSWORD_SET, passwordSet)
            bundle.putString(PAGE_FUNC, FUNC_CLOSE_LIMIT_CURFEW_RESET)
            fragment.arguments = bundle
            return fragment
        }

        fun newTeenResetInstance(passwordSet: String): TeenModelPasswordEnsureFragment {
            val fragment = TeenModelPasswordEnsureFragment()
            val bundle = Bundle()
            bundle.putString(PASSWORD_SET, passwordSet)
            bundle.putString(PAGE_FUNC, FUNC_CLOSE_TEEN_RESET)
            fragment.arguments = bundle
            return fragment
        }


        fun newFirstInstance(passwordSet: String): TeenModelPasswordEnsureFragment {
            val fragment = TeenModelPasswordEnsureFragment()
            val bundle = Bundle()
            bundle.putString(PASSWORD_SET, passwordSet)
            bundle.putString(PAGE_FUNC, FUNC_IS_FIRST)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Arguments and the presenter are set here, before onCreateView, because the input listener
     * and the callback both read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passwordSet = arguments?.getString(PASSWORD_SET)
        pageFunc = arguments?.getString(PAGE_FUNC)
        mPresenter= WelvoMexSwitchPresenter(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This guard keeps initView and initListener to the first inflation only.
        if (mBinding == null) {
            mBinding = FragmentTeenModelPasswordEnsureBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    /**
     * The listener is cleared in onDestroy, not onDestroyView, because the binding outlives the
     * view.
     */
    override fun onDestroy() {
        mBinding?.passwordInput?.clearListener()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With passwordSet "1234", entering "1243" shows the hint and clears the field for another
     * try, while entering "1234" calls the presenter.
     */
    private fun ensureInputPassword(code: String) {
        // 再次输入的密码是否一致
        if (code != passwordSet) {
            mBinding?.hintText?.visibility = View.VISIBLE
            mBinding?.passwordInput?.clearCode()
        } else {
            // The stored password is sent together with the value 1.
            mPresenter?.updateWelvoMex(passwordSet, 1)
        }
    }


    private fun initListener() {
        // NoDoubleClickListener drops repeated taps, so one tap pops the back stack only once.
        mBinding?.iconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(mView: View?) {
                NavManager.popBackStack()
            }

        })
        mBinding?.passwordInput?.setOnInputListener(object : PasswordInputEditText.OnInputListener {
            override fun onSuccess(code: String) {
                ensureInputPassword(code)
            }

            // Partial input is ignored, so the check runs only once a full code is entered.
            override fun onPartialInput(partialInput: String) {

            }
        })
    }


    private fun initView() {
        mBinding?.confirmText?.text = "确认密码"
        // INVISIBLE keeps the hint's space in the layout, so showing it later does not shift the
        // input.
        mBinding?.hintText?.visibility = View.INVISIBLE
    }

    /**
     * The input listener is cleared first, so no further onSuccess can start another update after
     * leaving. Then EmptyEventB and TabIndexEvent(0, 1) are posted in that order.
     */
    fun goHome(){
        mBinding?.passwordInput?.clearListener()
        EventBus.post(EmptyEventB())
        EventBus.post(TabIndexEvent(0, 1))

    }

    /**
     * Called back through WelvoMexOpenListener after updateWelvoMex succeeds. Every branch ends in
     * goHome, and the extra state reset depends on which factory created the page.
     */
    override fun openTeenModelState() {
        ToastUtils.showTextToast("密码设置成功")
        when(pageFunc){
            FUNC_IS_FIRST ->{
                goHome()
            }
            FUNC_CLOSE_LIMIT_FORTY_RESET ->{
                // The forty reset turns syncing off and resets the use time before going home.
                WelvoMexManager.setSyncing(false)
                WelvoMexManager.resetUseTime()
                goHome()
            }
            FUNC_CLOSE_TEEN_RESET ->{
                // The teen reset posts RoomRankBean, lifts the force lock, then posts
                // WelvoMexUpdateEvent so listeners see the unlocked state before syncing is turned
                // off.
                EventBus.post(RoomRankBean())
                WelvoMexManager.setForceLock(false)
                EventBus.post(WelvoMexUpdateEvent())
                WelvoMexManager.setSyncing(false)
                goHome()

            }
            FUNC_CLOSE_LIMIT_CURFEW_RESET ->{
                // The curfew reset lifts the force lock and sets the curfew-shown flag before
                // going home.
                WelvoMexManager.setForceLock(false)
                WelvoMexManager.setCurfewShown(true)
                goHome()
            }
            else->{
                goHome()
            }
        }
    }
}
