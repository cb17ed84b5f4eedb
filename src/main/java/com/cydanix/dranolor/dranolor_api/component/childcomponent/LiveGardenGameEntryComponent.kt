/*
 * Feeds a live-room mining game view from shared repository streams. When the view is created,
 * coroutines in the component scope forward pick-state and countdown events to the view, and then
 * DranoLorState is refreshed.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.guide.GardenGameDataRepository
import app.live.room.DranoLorState
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.view.MiningGameNotifyViewForLive
import com.daltavia.core.common.kotlin_ext.launchSafe

/**
 * 直播间挖矿游戏的子组件
 */
class LiveGardenGameEntryComponent :
    MVVMComponent<MiningGameNotifyViewForLive, Any, TestComponent.MyViewModel>() {

    override fun onCreate() {
        super.onCreate()
        //准备游戏入口
        prepareGameEntry()
    }

    fun prepareGameEntry() {
    }

    override fun onCreateView() {
        super.onCreateView()
        //订阅游戏事件
        getComponentScope().launchSafe {
            // 监听 MiningEvent 状态更新
            GardenGameDataRepository.pickState.collect { event ->
                view?.update(event, getComponentFragmentManager(), this@LiveGardenGameEntryComponent)
            }
        }
        // A second launch is needed because collect suspends until its flow ends, so collecting
        // countdowns in the first block would not start while pick state is still being collected.
        getComponentScope().launchSafe {
            // 监听 倒计时 更新
            GardenGameDataRepository.countDownEvents.collect { event ->
                view?.updateCountDown(event.remainSeconds)
            }
        }
        DranoLorState.refresh()
    }

    /**
     * The lifecycle owner must be a Fragment; any other owner makes the !! throw a
     * NullPointerException.
     */
    fun getComponentFragmentManager(): FragmentManager {
        val owner = getComponentContext().lifecycleOwner
        // 判断是Fragment类型的宿主
        return (owner as? Fragment)?.childFragmentManager!!
    }
}
