/*
 * Feeds items to a FallingView. Each item gets a wrap-content ImageView whose image, click handler
 * and start delay are set on bind. Its falling animation is built from a random diagonal path, a
 * random tilt and a random duration. Start delays are spread using visibleCount, which
 * recalculateCapacity derives from the item count, totalDuration and itemInterval, so the setters
 * for data, total duration and item interval each recompute it. Clicks go to an optional
 * OnItemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview

import android.content.Context
import android.graphics.Path
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.cydanix.dranolor.dranolor_api.R
import common.app.widget.falling.rain.item.model.FallingAnimation
import common.app.widget.falling.rain.item.model.FallingItem
import app.common.ScreenUtils2 as ScreenUtils
import common.kit.log.core.Logger
import java.util.Random

class MyFallingAdapter(ctx: Context) : FallingView.Adapter<FallingItem>(ctx) {
    private val tag = "MyFallingAdapter"
    /**
     * 用一个随机数来为每一个雪花设置坐标
     */
    private val random = Random()

    /**
     * 每两个雪花的时间间隔
     */
    private var itemInterval = 3000L

    /**
     * 每一次的雪花数
     */
    private var visibleCount = 20

    /**
     * 雪花整个过程的总时间
     * 用来控制多少个雪花能同时下落
     */
    private var totalDuration = 20000L

    private val intervals = ArrayList<Interval>()

    override fun createView(): View {
        val view = ImageView(getContext())
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * 初始化雪花状态
     * 每个雪花具体变化都包含在此处
     * 此处对view重用有帮助
     */
    override fun onBindView(parent: ViewGroup, holder: FallingView.ViewHolder) {
        val item = getData()?.get(holder.getPosition())
        (holder.getItemView() as ImageView).setImageResource(item?.imageRes()?: R.drawable.public_live_packet_rain_redpacket_item)
        // Staggers starts evenly: with itemInterval 3000 and visibleCount 5, each position waits
        // 600 ms longer than the one before, so position 3 starts at 1800 ms.
        holder.getAnimInfo().setStartDelay(holder.getPosition() * (itemInterval / visibleCount))
        holder.getItemView().setOnClickListener {
            Log.i(tag, "点击 position = ${holder.getPosition()}, name = ${item?.name()}")
            // The item passed on is null when getData has nothing for this position.
            listener?.onItemClick(item, holder)
        }
    }

    private var listener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClick(item: FallingItem?, holder: FallingView.ViewHolder)
    }

    /**
     * 下落动画的具体实现
     */
    override fun createAnimation(parent: ViewGroup, holder: FallingView.ViewHolder): Animation {
        val path: Path = createPath(parent, holder.getPosition(), holder.getItemView())

        holder.getAnimInfo().setPath(path)
        //动画初始角度
        val rotation = if (random.nextInt(2) == 0) 30f * random.nextFloat() else -30f * random.nextFloat()
        val translateAnimation = FallingAnimation(path, rotation, holder.getItemView())
        val linearInterpolator = LinearInterpolator()
        translateAnimation.interpolator = linearInterpolator

        /**
         * 每个雪花的时间都不一样
         */
        translateAnimation.duration = (itemInterval * (0.6 + (random.nextInt(4) * 0.1))).toLong()
        return translateAnimation
    }

    fun recalculateCapacity() {
        val itemCount = d()?.size ?: 0
        // With the defaults, 20000 / 3000 gives 6 by integer division; 30 items then give
        // visibleCount 5, while 4 items give 0, which is raised to 1.
        val intervalCount = (totalDuration / itemInterval).toInt()
        // visibleCount keeps its old value when there are no items or itemInterval is larger than
        // totalDuration.
        if (itemCount != 0 && intervalCount != 0) {
            // 至少为1，避免计算延迟时除以0
            visibleCount = (itemCount / intervalCount).coerceAtLeast(1)
        }
    }

    /**
     * 根据具体需求来构建动画所需要的 Path
     */
    fun createPath(
        parent: ViewGroup,
        index: Int,
        view: View
    ): Path {
        val path = Path()
        // Measuring with unspecified specs yields the item's size before it has been laid out.
        view.measure(0, 0)

        var width = parent.width - view.measuredWidth
        val height = parent.height
        // Falls back to screen size while the parent has no size yet, such as before its first
        // layout.
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(getContext()) - view.measuredWidth
        }
        val height1 = (if (height > 0) height else {
            ScreenUtils.getScreenHeight(getContext())
        }).toFloat()
        val v = width.toFloat()
        val duration = v / 3

        if (intervals.isEmpty()) {
            intervals.add(Interval(view.measuredWidth / 2f, duration))
            intervals.add(Interval(duration, 2 * duration))
            intervals.add(Interval(2 * duration, parent.width - view.measuredWidth / 2f))
        }
        val interval = if (intervals.size == 1) {
            intervals[0]
        } else {
            intervals[random.nextInt(intervals.size)]
        }
        intervals.remove(interval)
        Logger.d(tag, "width:"+ width+",parent.width=${parent.width},view.measuredWidth=${view.measuredWidth}")
        // startX lies in [0, 2*width); the path starts one item height above the top and ends
        // width pixels further left at the bottom, so with width 900 a start at 1500 ends at x
        // 600.
        val startX = random.nextInt(width).toFloat() * 2
        path.moveTo(startX, -view.measuredHeight.toFloat())
        path.lineTo(startX - width, height1)
        return path
    }

    fun setTotalDuration(totalDuration: Long) {
        this.totalDuration = totalDuration
        recalculateCapacity()
    }

    fun setItemInterval(itemInterval: Long) {
        this.itemInterval = itemInterval
        recalculateCapacity()
    }

    fun setData(data: MutableList<FallingItem>) {
        // Recomputing here keeps the start delays matched to the new item count.
        setItems(data)
        recalculateCapacity()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    class Interval(
        startX: Float,
        endX: Float
    )
}
