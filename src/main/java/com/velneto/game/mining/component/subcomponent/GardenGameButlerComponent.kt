/*
 * Keeps the butler spine view in step with garden game state from three sources: the root view
 * model's game info flow, a one-off HTTP fetch of pet data, and websocket "PET_MODIFIED" messages.
 * Each source ends in a call to the view, update or bindSpineData, passing the display flag from
 * MyViewModel. The hasButler field is shared with the game info collector so that a refetch
 * happens only when the butler flag changes. Spine resources are released on destroy.
 */
package com.velneto.game.mining.component.subcomponent

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.cydanix.core.common.data.keepsake.KeepsakeMsgBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.setVisibleOrGone
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.view.GardenGameButlerView
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.launchSafe
import app.config6.ConfigManager
import app.guide.GardenGameDataRepository
import garden.repository.GardenRepository
import app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import session.UserSession
import app.wss.WssMessageManager
import app.wss2.WssMessageBean

class GardenGameButlerComponent : MVVMComponent<GardenGameButlerView, GardenGameDataRepository, GardenGameButlerComponent.MyViewModel>() {
    /**
     * Resolved on first access, so componentContext is only read once the component is running.
     */
    private val rootViewModelLazy = lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    private val rootViewModel get() = rootViewModelLazy.value

    /**
     * Starts false, so a first game info with hasButler true triggers one extra refreshSpineInfo
     * on top of the one in create.
     */
    private var hasButler: Boolean = false
    override fun create() {
        super.create()
        subscribeData()
        refreshSpineInfo()

        lifecycleScope.launchSafe {
            val key = "PET_MODIFIED"
            val type = object : TypeToken<KeepsakeMsgBean>() {}.type
            // The same lock guards the re-parse below, so the cached unboxingData on a message is
            // replaced under it.
            val lock = WssMessageManager.getLock(key)
            (WssMessageManager.subscribeRawData(key) as Flow<WssMessageBean<KeepsakeMsgBean>>)
                .map {
                    @Suppress("UNCHECKED_CAST")
                    return@map when (val data = it.unboxingData) {
                        is KeepsakeMsgBean -> data
                        else -> {
                            if (WssMessageManager.isDebugEnabled()) {
                                Log.e("TAG-wss", "subscribe-1: 订阅的类型type=${type},内存中的类型：class=${data?.let { value -> value::class }}")
                            }
                            // Re-parse the raw JSON when the cached payload is not of the subscribed type
                            synchronized(lock) {
                                // Read again under the lock: another holder of the lock may
                                // already have converted this message, which skips a second parse.
                                when(val data = it.unboxingData){
                                    is KeepsakeMsgBean -> data
                                    else -> {
                                        if (WssMessageManager.isDebugEnabled()) {
                                            Log.e("TAG-wss", "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${data?.let { value -> value::class }},重新转换数据")
                                        }
                                        val newData = JsonUtils.fromJson<KeepsakeMsgBean>(it.json, type)
                                        // Caching the parsed bean lets later readers of this
                                        // message match the type at the first check and skip the
                                        // lock.
                                        it.unboxingData = newData
                                        newData
                                    }
                                }
                            }
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
                .collect {
                    Log.e("GardenGame", "subscribeMessage::PET_MODIFIED:message=${it}")
                    // The map runs on the IO dispatcher because of flowOn, while this collect runs
                    // in lifecycleScope.
                    getView()?.bindSpineData(it?.pet, getViewModel().isGardenButlerShown())
                }
        }
    }

    private fun subscribeData() {
        lifecycleScope.launchSafe {
            rootViewModel.gameInfoFlow.collect {
                // A null game info compares null with the field, so it counts as a change and
                // refetches before hasButler is reset to false.
                if (it?.hasButler != hasButler) {
                    refreshSpineInfo()
                }
                hasButler = it?.hasButler ?: false
                getView()?.update(it, getViewModel().isGardenButlerShown())
            }
        }
    }

    override fun destroy() {
        super.destroy()
        getView()?.releaseSpine()
    }

    override fun onInitView() {
        super.onInitView()
        getView()?.binding?.name?.setVisibleOrGone(getViewModel().isGardenButlerShown())

    }

    private fun refreshSpineInfo() {
        lifecycleScope.launchSafe {
            GardenRepository.getInstance().getCalneRexInfo(UserSession.getUserId().orEmpty()).let {
                (it as? HttpResult.OnHttpSuccess)?.data?.pet
            }.also {
                getView()?.bindSpineData(it, getViewModel().isGardenButlerShown())
            }
        }
    }

    class MyViewModel : ViewModel() {
        fun isGardenButlerShown(): Boolean {
            // True only when the config, the switch object and the flag are all present and the
            // flag is true; any null gives false.
            return (ConfigManager.activeConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.is_show_garden_bulter == true
        }
    }
}
