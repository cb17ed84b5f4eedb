/*
 * Subscribes the garden game screen to three server message topics once its view is initialised:
 * ripening-time changes, a full refresh and auto-pick results. Each subscription is launched in
 * lifecycleScope, wraps the raw topic stream in a parsing flow that runs on the IO dispatcher, and
 * delivers parsed beans to a collector that calls back into this component for its view, root view
 * model and root component. The root view model and root component are resolved lazily from
 * componentContext, so the lookup happens on first use rather than at construction.
 */
package com.velneto.game.mining.component.subcomponent

import androidx.lifecycle.ViewModel
import app.guide.GardenGameDataRepository
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameMessageAutoPickBean
import com.velneto.game.mining.bean.GardenGameMessageRefreshBean
import com.velneto.game.mining.bean.GardenGameMessageRipeTimeChangeBean
import com.velneto.game.mining.component.GardenGameRootComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.view.GardenGameView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * 花园游戏的wss消息订阅组件
 */
class GardenGameMessageComponent :
    MVVMComponent<GardenGameView, GardenGameDataRepository, GardenGameMessageComponent.MyViewModel>() {
    /**
     * Empty view model that only fills the MVVMComponent type parameter.
     */
    class MyViewModel : ViewModel() {
    }

    val rootViewModelLazy: Lazy<GardenGameRootComponentViewModel> = lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }
    val rootComponentLazy: Lazy<GardenGameRootComponent> = lazy {
        componentContext.getRootComponent<GardenGameRootComponent>()
    }
    /**
     * Shorthand accessors used by the collectors; the first read triggers the lazy lookup.
     */
    val rootViewModel get() = rootViewModelLazy.value
    val rootComponent get() = rootComponentLazy.value

    override fun onInitView() {
        super.onInitView()
        subscribeData()
    }

    /** 订阅数据 */
    fun subscribeData() {
        // 订阅果实成熟时间
        lifecycleScope.launch {
            val type = RipeTimeBeanType().type
            // The per-topic lock goes to the parsing flow, so parsers given this lock synchronise
            // on the same object when caching a message's bean.
            val lock = WssMessageManager.getLock("GARDEN_LANDS_RIPENING_TIME")
            // flowOn moves upstream collection and JSON parsing to IO, while the collector still
            // runs in lifecycleScope's context.
            RipeTimeFlow(
                WssMessageManager.subscribeRawData("GARDEN_LANDS_RIPENING_TIME") as Flow<WssMessageBean<GardenGameMessageRipeTimeChangeBean>>,
                type = type,
                lock = lock
            )
                .flowOn(Dispatchers.IO)
                .collect(RipeTimeCollector(this@GardenGameMessageComponent))
        }
        // 订阅刷新花园游戏主界面
        lifecycleScope.launch {
            val type = RefreshBeanType().type
            val lock = WssMessageManager.getLock("GARDEN_REFRESH")
            RefreshFlow(
                WssMessageManager.subscribeRawData("GARDEN_REFRESH") as Flow<WssMessageBean<GardenGameMessageRefreshBean>>,
                type = type,
                lock = lock
            )
                .flowOn(Dispatchers.IO)
                .collect(RefreshCollector(this@GardenGameMessageComponent))
        }
        // 订阅自动收取
        lifecycleScope.launch {
            val type = AutoPickBeanType().type
            val lock = WssMessageManager.getLock("GARDEN_PICK_AUTO")
            AutoPickFlow(
                WssMessageManager.subscribeRawData("GARDEN_PICK_AUTO") as Flow<WssMessageBean<GardenGameMessageAutoPickBean>>,
                type = type,
                lock = lock
            )
                .flowOn(Dispatchers.IO)
                .collect(AutoPickCollector(this@GardenGameMessageComponent))
        }
    }

}
