/*
 * Full-screen block shown during the curfew period in teen mode. On creation it turns on the
 * manager's force lock and subscribes to the event bus. The back key is swallowed, so the screen
 * leaves only when a RoomRankBean event arrives and pops the back stack. Taps lead to the password
 * screen tagged "curfew" or to the flow that closes teen mode.
 */
package com.cydanix.member.setting.fragment.teen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.event.RoomRankBean
import app.event.WelvoMexManager
import app.live.cpgift.NavManager
import com.cydanix.member.setting.databinding.FragmentTeenModelLimitBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import org.greenrobot.eventbus.ThreadMode

class TeenModelCurfewLimitFragment : BaseFragment() {

    companion object {
        private const val LIMIT_OF_CURFEW_TIP = "已到宵禁时间咯，今日22:00-次日06:00暂停使用。"

    }

    private var mBinding: FragmentTeenModelLimitBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, including while its view is destroyed.
        EventBus.register(this)
        WelvoMexManager.setForceLock(true)
    }

    private fun initListener() {
        mBinding?.frameContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.navigate(TeenModelPasswordFragment.createInputPasswordFragment("curfew"))
            }
        })
        mBinding?.descriptionText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.navigate(TeenModelPasswordFragment.createCloseTeenFragment())
            }
        })
        // An empty handler replaces the default back action, so the back key does nothing here.
        setOnBackListener {
            //按返回键禁用
        }
    }

    private fun initView() {
        mBinding?.titleText?.text = LIMIT_OF_CURFEW_TIP

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Text and listeners are set only on first inflation. Later calls return the kept
        // binding's root with them already in place.
        if (mBinding == null) {
            mBinding = FragmentTeenModelLimitBinding.inflate(layoutInflater, container,false)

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
    fun onTeenModelLimitClose(event: RoomRankBean) {
        NavManager.popBackStack()
    }

}
