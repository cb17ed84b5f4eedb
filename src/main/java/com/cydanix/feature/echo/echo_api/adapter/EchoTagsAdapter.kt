/*
 * Adapter for a looping strip of hot interest tags. Each row shows a tag's name and value, a
 * circle image, an SVGA wave effect and a line whose background and height cycle through parallel
 * lists. Callers must set the context and all four lists before the first bind. Taps are
 * throttled, tracked and then forwarded to onTagClickListener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.analysis.Analysis
import app.analytics3.ClickEvent
import app.core.common.analysis.service.tracker.TrackerService
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.EchoTag
import com.daltavia.core.uikit.view.UiKitSVGAImageView

class EchoTagsAdapter : RecyclerView.Adapter<EchoTagsAdapter.EchoTagHolder>() {
    lateinit var context: Context
    lateinit var tags: List<EchoTag>
    lateinit var backgroundResIds: List<Int>
    lateinit var circleResIds: List<Int>
    lateinit var lineHeights: List<Int>
    /**
     * Receives the tapped tag. When this is null, accepted taps still send the tracking event and
     * reset the throttle.
     */
    var onTagClickListener: ((EchoTag) -> Unit)? = null
    /**
     * Holds the time of the last accepted tap and is shared by all rows. A tap on any tag within
     * 1000 ms of the previous accepted tap is ignored.
     */
    var lastClickTime: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchoTagHolder =
        EchoTagHolder(LayoutInflater.from(context).inflate(R.layout.echo_layout_item_hot_interest_tag, parent, false))

    /**
     * A near-infinite count combined with the modulo indexing below repeats the tags in a loop. If
     * tags is empty, no items are shown.
     */
    override fun getItemCount() = if (::tags.isInitialized && tags.isEmpty()) 0 else 10000

    override fun onBindViewHolder(holder: EchoTagHolder, position: Int) {
        // Each list is indexed on its own by position modulo its size. For example, position 7
        // with 3 tags and 2 heights uses tags[1] and lineHeights[1]. An empty resource list here
        // throws ArithmeticException.
        val echoTag = tags[position % tags.size]
        holder.tvEchoTagName.text = echoTag.name
        holder.tvEchoTagValue.text = "${echoTag.value}"
        holder.circleView.setImageResource(circleResIds[position % circleResIds.size])
        holder.svgaView.setmLoops(-1)
        holder.svgaView.showEffect("interest_tag_wave.svga")
        holder.viewLine.setBackgroundResource(backgroundResIds[position % backgroundResIds.size])
        holder.viewLine.layoutParams.height = lineHeights[position % lineHeights.size]

        holder.itemView.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // 处理点击时间过短
            if (nowTime - lastClickTime > 1000) {
                // 埋点
                Analysis.getService(TrackerService::class.java)
                    ?.track(ClickEvent("标签-${echoTag.name}"))

                onTagClickListener?.invoke(echoTag)
                lastClickTime = nowTime
            }
        }
    }


    class EchoTagHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvEchoTagName = rootView.findViewById<TextView>(R.id.tv_tag_name)
        val tvEchoTagValue = rootView.findViewById<TextView>(R.id.tv_tag_value)
        val circleView = rootView.findViewById<ImageView>(R.id.iv_circle)
        val svgaView = rootView.findViewById<UiKitSVGAImageView>(R.id.iv_svga)
        val viewLine = rootView.findViewById<View>(R.id.view_line)

    }
}
