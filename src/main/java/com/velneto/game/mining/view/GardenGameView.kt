/*
 * Hosts the mining game screen and keeps its inflated layout attached to itself. After the first
 * layout pass it scrolls the map horizontally to the centre. It passes click listeners for
 * claiming and upgrading on to child views, and `destroy` hands teardown to two of them. `update`
 * only stores the latest bean.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameBinding
import kotlinx.coroutines.CoroutineScope

/**
 * 小游戏挖矿主界面
 */
class GardenGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Attached to this view at inflation; public so callers can reach nested sub-views directly.
     */
    val binding = ViewMiningGameBinding.inflate(LayoutInflater.from(context), this, true)

    private var data: GardenGameInfoBean? = null

    init {
        clipChildren = false
        // Posted so widths are measured first; e.g. map 2000px, scroll view 1000px gives scrollX
        // 500.
        post {
            // 将地图横向滚动到居中位置
            val needScrollX = (binding.mapAreaBinding.root.width - binding.scrollView.width) / 2
            binding.scrollView.scrollTo(needScrollX, 0)
        }
    }

    fun destroy() {
        binding.fixBinding.upgradeView.destroy()
        binding.mapAreaBinding.cpView.destroy()
    }

    fun setOnClickClaimListener(listener: View.OnClickListener) {
        binding.mapAreaBinding.farmlandView.onClickPlantClaimListener = listener
    }

    fun setOnClickUpgradeListener(listener: View.OnClickListener) {
        binding.fixBinding.upgradeView.onClickUpgradeListener = listener
    }

    fun update(scope: CoroutineScope, data: GardenGameInfoBean?) {
        this.data = data
        if (data == null) return
    }

    companion object {
        private const val TAG = "GardenGameView"
    }
}
