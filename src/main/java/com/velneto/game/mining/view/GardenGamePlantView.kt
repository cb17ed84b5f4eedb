/*
 * Shows the garden's seeds as a horizontal list and, on request, points the first-time planting
 * guide at one seed. update() loads the seeds into the adapter, scrolls to the chosen position and
 * then, after a post, starts a coroutine on the owner's lifecycle scope that polls until that
 * item's view holder exists. It then finds the anchor view inside the item and asks
 * MiningGuideManager to show the PLANT_2 guide, with a hand animation and tip bubble over it. A
 * tap on a list item and a tap through the guide both reach onItemClickPlantListener with the same
 * seed object.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.garden.anim.GardenGuideTracker
import app.guide.GardenGameDataRepository
import app.guide.MiningGuideManager
import app.resources4.ViewIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dpToPx
import com.cydanix.hide
import com.velneto.game.mining.adapter.GardenGamePlantAdapter
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.GardenSeedsBean
import com.velneto.game.mining.databinding.ViewGardenGamePlantBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class GardenGamePlantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created lazily, but first touched in init, so it always exists before any update or guide
     * call.
     */
    private val mAdapter by lazy {
        GardenGamePlantAdapter()
    }


    /**
     * Called from two paths: the adapter's own item taps and the guide overlay's tap, so callers
     * need only this one hook.
     */
    var onItemClickPlantListener: ((GardenSeedsBean.GardenSeed) -> Unit)? = null
    var binding: ViewGardenGamePlantBinding

    var scope: CoroutineScope? = null

    init {
        // Passing this view as the parent puts the inflated layout directly inside it.
        binding = ViewGardenGamePlantBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // Lets child views draw beyond this view's bounds instead of being cut off at its edges.
        clipChildren = false
        val rv = binding.recyclerView
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        mAdapter.onPlantClick = { data ->
            onItemClickPlantListener?.invoke(data)
        }

    }

    /**
     * 播放强引导
     */
    private fun _showStrongGuide(
        info: GardenGameInfoBean?,
        position: Int,
        view: View
    ) {
        val guideType = MiningGuideManager.GuideType.PLANT_2
        val mgr = MiningGuideManager
        // If the PLANT_2 guide is already the current guide, nothing is shown again.
        if (mgr.isCurrentType(guideType)) {
            return
        }
        mgr.show(
            context,
            view,
            guideType,
        ) {
            // Looks up the seed when the guide is tapped, not when it is shown, so it reflects the
            // adapter's list at click time.
            val data = mAdapter.plants[position]
            onItemClickPlantListener?.invoke(data)
            mgr.markClickedIfShown(guideType)

            GardenGuideTracker.reportGuideStep("4-2")

            // 上报点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 如果弹窗没有展示出来，不继续
        if (mgr.isCurrentType(guideType).not()) {
            return
        }

        GardenGuideTracker.reportGuideStep("4-1")


        // 去除角标
        hideHandInAdapter(position)

        // 设置代表按钮的位置
        val fullscreenView = mgr.getGuideView()
            ?.get()
        fullscreenView?.showHandAnim(
            view
        )


        // 文案气泡
        mgr.getGuideView()?.get()?.showTipsAnim(
            anchorView = view,
            text1 = "首次种植鲜花得",
            text2 = "0.5",
        )
    }


    /**
     * Only changes an item that is currently bound on screen; if there is no holder for the
     * position, or it is another holder type, the safe calls do nothing.
     */
    private fun hideHandInAdapter(position: Int) {
        val viewHolder = binding.recyclerView
            .findViewHolderForAdapterPosition(position)


        ((viewHolder as? GardenGamePlantAdapter.ItemViewHolder)
            ?.binding)
            ?.badge
            ?.hide()

    }

    /**
     * With an offset of 50dp, position 3 is placed so that its start edge sits 50dp in from the
     * list's start, rather than flush with it.
     */
    private fun scrollRecyclerViewToPosition(position: Int) {
        // 确保获取的是 LinearLayoutManager 的实例
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // 设置偏移量 50dp
        val offset = 50.dpToPx()
        // 使用 scrollToPositionWithOffset 方法滚动到指定位置，并应用偏移量
        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    private fun showStrongGuide(
        info: GardenGameInfoBean?,
        scope: CoroutineScope,
        position: Int,
    ) {
        // 获取强引导的目标视图
        scope.launchSafe {
            var targetView: View? = null
            // Polls every 100 ms because the scroll may not have laid out the item yet; cancelling
            // the lifecycle scope ends the loop with targetView still null.
            while (isActive) {
                val viewHolder = binding.recyclerView
                    .findViewHolderForAdapterPosition(position)
                targetView = viewHolder
                    ?.itemView
                if (viewHolder != null) {
                    break
                }

                delay(100)
            }

            // 找到指向小手的视图
            // 将小手挪到对应格子位置
            val handView = targetView
                ?.findViewById<View>(ViewIds.strongGuideAnchor)
                ?: return@launchSafe

            _showStrongGuide(info, position, handView)
        }

    }

    /**
     * Only resets the adapter; coroutines started by showStrongGuide stop with the owner's
     * lifecycle scope.
     */
    fun destroy() {
        mAdapter.reset()
    }

    /**
     * 刷新种子列表
     */
    fun update(
        plants: GardenSeedsBean?,
        owner: LifecycleOwner,
        seedPosition: Int
    ) {
        // The owner is handed to the adapter before the new list is set.
        mAdapter.lifecycleOwner = owner
        // 加载种子列表
        mAdapter.setPlants(plants?.seeds)

        // 移动 RecyclerView 到强引导位置
        scrollRecyclerViewToPosition(seedPosition)

        // Deferred to the message queue so the scroll and list change can be laid out first; the
        // polling loop covers the case where the item is still missing.
        post {
            // 显示强引导
            showStrongGuide(
                GardenGameDataRepository.getCurrentGameInfo(),
                owner.lifecycleScope,
                seedPosition
            )
        }

    }

}
