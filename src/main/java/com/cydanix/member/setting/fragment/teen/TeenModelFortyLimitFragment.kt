/*
 * Full-screen block shown when the daily teen-mode usage limit is reached. It mirrors the curfew
 * screen: onCreate marks the manager as syncing and registers on the event bus, and onDestroy
 * unregisters. The back key is disabled, and a WelvoMexCloseEvent delivered on the main thread
 * pops the screen off the back stack. Taps open the password screen tagged "forty" or the
 * close-teen-mode flow.
 */
package com.cydanix.member.setting.fragment.teen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.AppContext
import app.event.WelvoMexCloseEvent
import app.event.WelvoMexManager
import app.live.cpgift.NavManager
import com.cydanix.member.setting.databinding.FragmentTeenModelLimitBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import org.greenrobot.eventbus.ThreadMode

/**
 * Blocking screen for the 40-minute daily limit; it closes only on a WelvoMexCloseEvent.
 */
class TeenModelFortyLimitFragment : BaseFragment() {

    companion object {
        /**
         * A getter rather than a stored value, so the app name is fetched again each time the
         * message is read.
         */
        private val limitMessage: String
            get() = "时间到了，您今日已使用" + AppContext.computeAppName() + "40分钟，在未成年人模式保护下，将暂停您继续使用。"
    }

    private var mBinding: FragmentTeenModelLimitBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WelvoMexManager.setSyncing(true)
        EventBus.register(this)
    }

    private fun initListener() {
        mBinding?.frameContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.navigate(TeenModelPasswordFragment.createInputPasswordFragment("forty"))
            }
        })
        mBinding?.descriptionText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.navigate(TeenModelPasswordFragment.createCloseTeenFragment())
            }
        })
        // Empty handler: back presses are consumed and the screen stays.
        setOnBackListener {
            //按返回键禁用
        }
    }

    private fun initView() {
        mBinding?.titleText?.text = limitMessage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding, text and listeners are created once, and later view requests reuse them.
        if (mBinding == null) {
            mBinding = FragmentTeenModelLimitBinding.inflate(layoutInflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelLimitClose(event: WelvoMexCloseEvent) {
        NavManager.popBackStack()
    }
}
