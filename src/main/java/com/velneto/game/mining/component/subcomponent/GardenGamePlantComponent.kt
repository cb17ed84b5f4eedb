/*
 * Shows a seed-planting panel inflated from a ViewStub and plants the seed the player picks.
 * showPlantView fetches the player's seeds, has the view model flag the last unlocked one, then
 * fills the view and wires its close and item-click handlers. A seed click goes to plantFlower,
 * which sends the plant request, removes the view, may play a red packet animation and re-enables
 * interaction through the root view model. Both network paths wrap their work in the root
 * component's loading indicator and dismiss it in their error handlers too.
 */
package com.velneto.game.mining.component.subcomponent

import android.view.ViewStub
import androidx.lifecycle.ViewModel
import app.garden.api.GardenService
import com.cydanix.hide
import com.cydanix.show
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenSeedsBean
import com.velneto.game.mining.component.GardenGameRootComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.view.GardenGamePlantView
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import app.coroutine2.launchCoroutine
import toast.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.guide.GardenGameDataRepository
import app.net.request.launchHttp

class GardenGamePlantComponent :
    MVVMComponent<ViewStub, GardenGameDataRepository, GardenGamePlantComponent.MyViewModel>() {
    class MyViewModel : ViewModel() {
        /**
         * 遍历种子列表，找到最后一个未锁定的种子，标记其 `showTips` 为 true，
         * 并返回其索引。如果没有未锁定的种子，则返回 0，且不修改任何 `showTips`。
         *
         * @param getMySeedsBean 包含种子信息的数据对象，可为空
         * @return 最后一个未锁定种子的索引，若没有则返回 0
         */
        suspend fun handleSeedList(getMySeedsBean: GardenSeedsBean?): Int =
            withContext(Dispatchers.Default) {
                // Because targetIndex starts at 0, a null or empty list gives 0, the same as when
                // index 0 is the only unlocked seed; for locked flags [false, true, false, true]
                // the result is 2.
                var targetSeed: GardenSeedsBean.GardenSeed? = null
                var targetIndex = 0
                getMySeedsBean?.seeds?.forEachIndexed { index, seed ->
                    if (!seed.isLocked) {
                        targetSeed = seed
                        targetIndex = index
                    }
                }
                // Only the chosen seed is changed; showTips on the other seeds is left as it was,
                // not cleared.
                targetSeed?.apply {
                    isShowTips = true
                }
                targetIndex
            }
    }

    /**
     * 懒加载 Root Component 实例
     * @return 强转的 GardenGameRootComponent
     */
    private val gardenRoot by lazy {
        componentContext.getRootComponent<GardenGameRootComponent>()
    }

    /**
     * 懒加载 Root ViewModel 实例
     */
    private val rootViewModel: GardenGameRootComponentViewModel by lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    /**
     * 懒加载 PlantView 实例，基于 ViewStub 膨胀生成
     * 并注入当前协程 Scope
     */
    private val plantView by lazy {
        (getView()?.inflate() as GardenGamePlantView)
            .also {
                // Gives the view this component's lifecycleScope, set once when the stub is first
                // inflated.
                it.scope = lifecycleScope
            }
    }

    /**
     * 销毁当前 PlantView
     * - 隐藏视图
     * - 调用视图的 destroy()
     */
    fun destroyPlantView() {
        // Reading plantView here inflates the stub if showPlantView has not run yet, only for it
        // to be hidden and destroyed.
        plantView.hide()
        plantView.destroy()
    }

    /**
     * 种植特定种子
     * @param seed 选中的种子信息
     */
    private fun plantFlower(seed: GardenSeedsBean.GardenSeed) {
        gardenRoot.updateLoading()
        lifecycleScope.launchHttp(httpExceptionHandler = { _, _, _ ->
            showToast("种植失败")
            lifecycleScope.launchCoroutine {
                destroyPlantView()
                rootViewModel.updateGardenGameEnableIntraction()
            }
            gardenRoot.dismissLoading()
        }) {
            val response = GardenService.createService().plantSeed(seed.id)
            // The view is removed as soon as any response arrives, even a null one, before the
            // optional animation runs.
            destroyPlantView()
            response?.earnings?.takeIf {
                // The animation plays only for a positive redPacket amount; an amount of 0 or no
                // earnings skips it.
                it.redPacket > 0
            }?.apply {
                gardenRoot.flyRedPacketAnim(redPacket)
            }
            rootViewModel.updateGardenGameEnableIntraction()
            gardenRoot.dismissLoading()
        }
    }

    /**
     * 展示种植 View，加载可用种子信息
     * 并设置交互事件及数据更新
     */
    fun showPlantView() {
        lifecycleScope.launchHttp(httpExceptionHandler = { _, _, _ ->
            gardenRoot.dismissLoading()
        }) {
            // Loading starts inside the launched block, so a failed seed request ends in the
            // handler's dismissLoading.
            gardenRoot.updateLoading()
            val bean = GardenService.createService().getMySeeds()
            val unlockedIndex = getViewModel().handleSeedList(bean)
            plantView.show()
            // Tapping firstView closes the panel without planting.
            plantView.binding.firstView.setOnNoDoubleClickListenerWithEffect {
                destroyPlantView()
            }
            plantView.update(
                bean,
                this@GardenGamePlantComponent,
                unlockedIndex
            )
            // Each showPlantView call replaces this listener, so only one plantFlower handler is
            // active at a time.
            plantView.onItemClickPlantListener = { seed ->
                plantFlower(seed)
            }
            gardenRoot.dismissLoading()
        }
    }

    /**
     * 组件生命周期 - 销毁时调用
     */
    override fun destroy() {
        super.destroy()
    }
}
