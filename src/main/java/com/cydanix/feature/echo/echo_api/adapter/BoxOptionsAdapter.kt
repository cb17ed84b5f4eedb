/*
 * Shows each option as an image: selectedResId when the bean's selected flag is true, normalResId
 * otherwise. Taps are reported by adapter position through one optional listener set with
 * setOnItemClickListener. A null options list counts as empty. The adapter never changes the
 * selected flags itself, so a new state appears only after the caller changes the beans and the
 * item is rebound.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.BoxOptionsBean
import app.common.ScreenUtils2 as DimensionUtil

/**
 * 盲盒选项适配器
 * @param context 上下文
 * @param options 选项列表
 */
class BoxOptionsAdapter(
    private val context: Context,
    private val options: List<BoxOptionsBean>?
) : RecyclerView.Adapter<BoxOptionsAdapter.OptionItemHolder>() {


    // 点击事件
    private var itemClickListener: ((position: Int)->Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemHolder {
        return OptionItemHolder(LayoutInflater.from(context).inflate(R.layout.echo_box_option_item_image, parent, false))
    }

    override fun onBindViewHolder(holder: OptionItemHolder, position: Int) {
        // Margins are reset on every bind because holders are recycled. Without this, a holder
        // that once showed position 0 would keep its 30 start margin when reused further along.
        if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                // 第一个item左边距需要设置为30
                it.marginStart = if (position == 0) DimensionUtil.dp2px(30) else 0
                // 设置item间距10
                it.marginEnd = DimensionUtil.dp2px(10)
            }
        }
        // The position is below getItemCount, which is options.size, so when options is non-null
        // this get stays in range.
        val item = options?.get(position)
        // This parses as selected ? selectedResId : (normalResId ?: 0). For example,
        // selected=false uses normalResId, and a null item passes 0.
        holder.imageView.setImageResource(if (item?.selected == true) item.selectedResId else item?.normalResId ?: 0)
        holder.itemView.setOnClickListener {
            // The listener field is read at click time, so a listener set after binding still
            // receives the position captured at this bind.
            itemClickListener?.invoke(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    /**
     * Passing null stops click reporting without needing a rebind.
     */
    fun setOnItemClickListener(click: ((position: Int)->Unit)?) {
        itemClickListener = click
    }

    class OptionItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val imageView: ImageView = rootView.findViewById(R.id.iv_option)
    }
}
