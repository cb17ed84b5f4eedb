/*
 * Shows a billboard panel with gold earnings, a ripening countdown and the current grade taken
 * from a GardenGameInfoBean. update fills all three, and updateCountDown can refresh the countdown
 * alone; the scope is handed on to the countdown view.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewFarmGameBillboardBinding
import app.garden.anim.NumberFormatter
import kotlinx.coroutines.CoroutineScope
import resources.FriendLiveManager

class GardenGameBillboardView: FrameLayout {
    constructor(context: Context): this(context, null)
    constructor(context: Context, set: AttributeSet?): this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, i: Int): this(context, set, i, 0)
    /**
     * All shorter constructors pass null attrs and zero styles down to this one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)

    val binding = ViewFarmGameBillboardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 更新布局内容
     */
    fun update(scope: CoroutineScope, bean: GardenGameInfoBean) {
        // Missing earnings or goldVal show as a formatted 0.
        binding.titleView.text = NumberFormatter.formatCount(bean.earnings?.goldVal ?: 0L)
        updateCountDown(scope, bean.remainRipeSeconds())
        // The grade is inserted as text into the format string FriendLiveManager.gradeFormatRes.
        binding.statusView.text = resources.getString(FriendLiveManager.gradeFormatRes, bean.currentGrade().toString())
    }

    /**
     * 更新倒计时（秒）
     */
    fun updateCountDown(scope: CoroutineScope, seconds: Long) {
        binding.countdownView.updateCountDown(scope, seconds)
    }
}
