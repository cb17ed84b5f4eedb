/*
 * Draws mineral icons flying from one view to another in an overlay layered over the whole screen.
 * `flyMineToV2` suspends while it adds fresh icon views one by one. It converts the start and end
 * views' on-screen rectangles into this overlay's coordinates and starts a fly animation for each
 * icon. It then waits and clears the overlay.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.ViewLocationHelper
import app.common.convertRectToView
import app.effects.FlyViewAnimator
import com.velneto.game.mining.databinding.ViewMiningGameAnimFlyMineralBinding
import com.velneto.game.mining.databinding.ViewMiningGameAnimFlyMineralCountBinding
import com.velneto.game.mining.databinding.ViewMiningGameFlyAnimFullScreenBinding
import kotlinx.coroutines.delay

/**
 * 挖矿游戏矿物飞行动画，展示在全部界面之上。
 */
class MiningGameFlyAnimMineralFullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding = ViewMiningGameFlyAnimFullScreenBinding.inflate(
        LayoutInflater.from(context), this
    )

    private fun newMineralCountView(): ViewMiningGameAnimFlyMineralCountBinding {
        return ViewMiningGameAnimFlyMineralCountBinding.inflate(
            LayoutInflater.from(context), this, false
        )
    }

    /**
     * Not attached on inflation; `flyMineToV2` adds each icon itself with `addView`.
     */
    private fun newMineralView(): View {
        return ViewMiningGameAnimFlyMineralBinding.inflate(
            LayoutInflater.from(context), this, false
        ).root
    }

    // v2 版本飞行矿物动画
    suspend fun flyMineToV2(text: String, startView: View, endView: View) {
        // Ten icons launched 30ms apart take about 300ms. Adding views means the calling coroutine
        // must run on the main thread.
        repeat(10) {
            val newMineralView = newMineralView()
            addView(newMineralView)

            // Recomputed for each icon, so a start or end view that moves while the icons launch
            // is tracked.
            val startRect = ViewLocationHelper.getViewLocation(startView)
                .convertRectToView(binding.root)
            val endRect = ViewLocationHelper.getViewLocation(endView)
                .convertRectToView(binding.root)
            // 起点到终点的飞行动画
            FlyViewAnimator.flyIn(newMineralView, startRect, endRect) { }
            delay(30)
        }
        // Gives the last icons time to land. In total the call suspends for about 1.3s.
        delay(1000L)
        // Removes every child of this view, not only the icons added above.
        removeAllViews()
    }
}
