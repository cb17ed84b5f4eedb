/*
 * Binds garden seeds into grid rows that show either a locked state with a condition text or an
 * unlocked state with formatted gold value, ripening time and a click callback. Every row also
 * shows its bonus rate as a whole percent, hidden when there is no positive rate. The tip bubble
 * and hand pointer animations all run through one shared LoopAnimController, and only when
 * lifecycleOwner is non-null at the moment a row binds. setPlants replaces the data and redraws
 * all rows, and reset cancels every animation the controller is running.
 */
package com.velneto.game.mining.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.effects.FlowerResolver
import app.garden.anim.LoopAnimController
import app.garden.anim.NumberFormatter
import app.image2.ImageLoader
import com.cydanix.disableView
import com.cydanix.enableView
import com.cydanix.hide
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.GardenSeedsBean
import com.velneto.game.mining.databinding.ViewGardenGamePlantItemBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import kotlin.math.roundToInt

/**
 * 花园游戏界面的种子列表适配器
 */
class GardenGamePlantAdapter : RecyclerView.Adapter<GardenGamePlantAdapter.ItemViewHolder>() {

    val plants = mutableListOf<GardenSeedsBean.GardenSeed>()
    /**
     * Receives the seed of a tapped row, and is called only when the tap lands on an unlocked row.
     */
    var onPlantClick: ((GardenSeedsBean.GardenSeed) -> Unit)? = null
    /**
     * Created on first use, and the same instance serves every row, so starting or stopping an
     * animation on one view does not affect the others.
     */
    private val helper by lazy { LoopAnimController() }
    var lifecycleOwner: LifecycleOwner? = null

    fun reset() {
        helper.cancelAll()
    }

    //总数
    override fun getItemCount(): Int = plants.size

    class ItemViewHolder(val binding: ViewGardenGamePlantItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewBinding =
            ViewGardenGamePlantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(viewBinding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlants(list: List<GardenSeedsBean.GardenSeed>?){
        // A null list empties the adapter instead of keeping the old rows.
        this.plants.clear()
        list?.also {
            this.plants.addAll(list)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = plants[position]
        holder.binding.run {
            ImageLoader.loadUrl(arrow, model.icon)
            arrow.setImageResource(FlowerResolver.getIconRes(GardenGameInfoBean.FlowerType.fromValue(model.id)))
            subtitle.text = model.name
            if (model.isLocked) {
                lockGroup.show()
                unlockGroup.hide()
                contentContainer.disableView()
                countText.text = model.condDesc
            } else {
                unlockGroup.show()
                lockGroup.hide()
                contentContainer.enableView()
                // A seed with no earnings shows a formatted zero.
                valueText.text = NumberFormatter.formatCount(model.earnings?.goldVal ?: 0L)
                timeText.text = "${model.ripeningTimeS}秒"
                // The click listener is attached only in the unlocked branch, so only unlocked
                // seeds call onPlantClick.
                contentContainer.setOnNoDoubleClickListener {
                    onPlantClick?.invoke(model)
                }
            }
            // The bonus row appears only when the rate is above zero; a missing rate counts as 0.
            addRateContainer.setVisibleOrGone((model.earnings?.addRate ?: 0f) > 0f)
            // The rate is a fraction shown as the nearest whole percent: 0.29 shows as "29%".
            titleText.text = "${((model.earnings?.addRate ?: 0f) * 100).roundToInt()}%"
            lifecycleOwner?.let {
                // When lifecycleOwner is null none of the tip or hand views change, and they keep
                // their recycled state.
                if (model.isShowTips) {
                    // Even when isShowTips is set, the first row (position 0) never shows the
                    // bubble, though its hand still shows and animates.
                    tips.setVisibleOrGone(position>0)
                    //缩放
                    helper.startScaleAnim(it, tips)
                    // 展示
                    hand.show()
                    helper.startDownUpAnim(it, hand)
                } else {
                    // Stopping matters for recycled views, which may still carry animations
                    // started for a previous seed.
                    tips.hide()
                    //取消缩放
                    helper.stopScaleAnim(tips)
                    // 隐藏
                    hand.hide()
                    helper.stopDownUpAnim(hand)
                }
            }

        }
    }

}
