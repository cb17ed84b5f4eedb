/*
 * Supplies image views, falling paths and timed animations to a FallingView for a list of
 * PacketRainItem data. setData, setInterval and setTotalDuration each recompute batchSize, and
 * bindView uses it to stagger each item's start by interval / batchSize per position.
 * createAnimation builds a path through createPath and gives the same path to the holder's
 * animator and to a PathMoveAnimation. createPath takes lanes from a shared pool of three and
 * refills the pool once it is empty, so consecutive items take different lanes.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview

import app.animation.PacketRainItem
import app.animation.PathMoveAnimation
import app.common.ScreenUtils2
import app.log4.Logger2
import android.content.Context
import android.graphics.Path
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.cydanix.dranolor.dranolor_api.ResourceIds

import java.util.Random

class PacketRainAdapter(ctx: Context) : FallingView.ItemAdapter<PacketRainItem>(ctx) {

    /**
     * x bounds of one of the three lanes that createPath builds across the usable width.
     */
    class PathPoint(val start: Float, val end: Float)

    val context: Context = ctx
    val tag: String = "MyFallingAdapter"


    val random: Random = Random()
    private var interval: Long = 3000
    var batchSize: Int = 20
    private var totalDuration: Long = 20000
    /**
     * Lanes still to hand out; each createPath call removes one, and all three are added again
     * when the pool is empty.
     */
    val points: ArrayList<PathPoint> = ArrayList()

    fun setInterval(interval: Long) {
        this.interval = interval
        updateBatchSize()
    }

    override fun createView(): View {
        val stageImg = ImageView(context)
        stageImg.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return stageImg
    }

    override fun createAnimation(parent: ViewGroup, holder: FallingView.FallingItem): Animation {
          val path = createPath(parent, holder.position, holder.view)
        holder.animator.setPath(path)
        // rx is a random value between -30 and 30, with its sign chosen by a coin flip.
        val rx = if (random.nextInt(2) == 0) {
            random.nextFloat() * 30
        } else {
            -random.nextFloat() * 30
        }
        val a = PathMoveAnimation(path, rx, holder.view)
        a.interpolator = LinearInterpolator()
        // rd is 0.6, 0.7, 0.8 or 0.9, so with the default 3000 ms interval a fall lasts 1800 to
        // 2700 ms.
        val rd = 0.6 + random.nextInt(4) * 0.1
        a.duration = (interval * rd).toLong()
        return a
    }

    fun setTotalDuration(totalDuration: Long) {
        this.totalDuration = totalDuration
        updateBatchSize()
    }

    override fun bindView(parent: ViewGroup, holder: FallingView.FallingItem) {
        val data = items?.get(holder.position)
         (holder.view as ImageView).setImageResource(data?.imgRes ?: ResourceIds.defaultItemImage)
        // With interval 3000 and batchSize 20, each position starts 150 ms after the one before
        // it.
        holder.animator.setOffset(holder.position * (interval / batchSize))
        holder.view.setOnClickListener {
            Log.i(tag, "点击 position = ${holder.position}, name = ${data?.name}")
            listener?.onClick(data, holder)
        }

    }

    fun interface ItemClickListener {
        fun onClick(item: PacketRainItem?, holder: FallingView.FallingItem)
    }

    private var listener: ItemClickListener? = null

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun setData(data: List<PacketRainItem>) {
        setItems(data)
        updateBatchSize()
    }

    fun createPath(parent: ViewGroup, i: Int, view: View): Path {
        val path = Path()
        // Zero specs are UNSPECIFIED, so the measured size comes from the image itself before
        // layout.
        view.measure(0, 0)
        val w =   (parent.width) - view.measuredWidth
        val h = (parent.height)
        var width = w
        var height = h
        // A parent that has not been laid out reports zero size, so the screen size is used
        // instead.
        if (width <= 0) {
            width = ScreenUtils2.getScreenWidth(context)-view.measuredWidth
        }
        if (height <= 0)
            height = ScreenUtils2.getScreenHeight(context)
        if (points.isEmpty()) {
            points.add(PathPoint(view.measuredWidth / 2f, (width / 3f)))
            points.add(PathPoint(width / 3f, (width / 3f) * 2f))
            points.add(PathPoint((width / 3f) * 2f, parent.width-view.measuredWidth / 2f))
        }
        val point = if(points.size==1)
            points[0]
        else
            points[random.nextInt(points.size)]
        points.remove(point)
        Logger2.info(tag,"width:"+width+",parent.width="+parent.width+",view.measuredWidth="+view.measuredWidth)
        val left  = random.nextInt(width).toFloat()*2
        // The path starts one view height above the top edge, so the item enters from off-screen,
        // and it ends at the bottom edge, shifted left by width.
        path.moveTo(left, -view.measuredHeight.toFloat())
        path.lineTo(left-width, height.toFloat())
        return path
    }

    fun updateBatchSize() {
        val s = items?.size ?: 0
        // d is the number of intervals that fit in the total duration; 20000 / 3000 gives 6, so 40
        // items give a batchSize of 6. When there are no items or d is 0, batchSize keeps its
        // previous value.
        val d = (totalDuration / interval).toInt()
        // keep at least one item per batch so the offset division in bindView stays valid
        if (s != 0 && d != 0)
            batchSize = (s / d).coerceAtLeast(1)
    }

}
