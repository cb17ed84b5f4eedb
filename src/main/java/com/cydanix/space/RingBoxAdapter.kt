/*
 * Shows a ring box as a grid list of section titles, ring tiles and an exchange bar. Each row
 * picks its holder and layout from the item's viewType: 0 and 3 are titles, 1 is a ring and 2 is
 * the exchange bar. setData loads the rows, and updateRings later rewrites ring counts and the
 * remaining-count text in place on those same row objects, so it should run after setData. The
 * owned ring count stored by updateRings decides whether the exchange button looks enabled and
 * whether a tap reaches the exchange callback. attachSpanSizeLookup lets titles and the exchange
 * bar take four grid spans while each ring takes one.
 */
package com.cydanix.space

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.util.dpToPx
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.keepsake.R
import com.cydanix.keepsake.bean.RingBoxItemViewData
import com.cydanix.keepsake.databinding.ItemViewCpRingBoxBinding
import com.cydanix.keepsake.databinding.ItemViewRingBoxExchangeBinding
import com.cydanix.keepsake.databinding.ItemViewRingBoxTitleBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class RingBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds references to the same row objects the caller passed to setData, and updateRings
     * mutates those objects directly.
     */
    private var items: ArrayList<RingBoxItemViewData> = ArrayList<RingBoxItemViewData>()
    /**
     * Owned ring count last passed to updateRings. It starts at 0, so every exchange bar with a
     * positive need looks disabled until updateRings is called.
     */
    private var availableRingCount: Long = 0L

    /**
     * Both callbacks are optional. While they are null, taps on rings or on an enabled exchange
     * button do nothing.
     */
    private var ringClickListener: Function1<RingBoxItemViewData, kotlin.Unit>? = null
    private var exchangeClickListener: Function1<RingBoxItemViewData, kotlin.Unit>? = null


    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): RingBoxItemViewData {
        return items[position]
    }

    /**
     * The row's own viewType drives holder creation, binding and span size, so all three must use
     * the same type numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /** 设置戒指点击后回调 */
    fun setRingClickListener(ringClickListener: Function1<RingBoxItemViewData, kotlin.Unit>) {
        this.ringClickListener = ringClickListener
    }

    /** 设置兑换栏点击后回调 */
    fun setExchangeClickListener(exchangeClickListener: Function1<RingBoxItemViewData, kotlin.Unit>) {
        this.exchangeClickListener = exchangeClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Dispatch is on the holder class rather than the view type, so types 0 and 3 both go
        // through bindTitle.
        when (holder) {
            is TitleViewHolder -> {
                bindTitle(holder, data, position)
            }

            is RingViewHolder -> {
                bindRing(holder, data, position)
            }

            is ExchangeViewHolder -> {
                bindExchangeData(holder, data, position)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun bindExchangeData(holder: ExchangeViewHolder, data: RingBoxItemViewData, position: Int) {
        val binding = holder.binding

        val exchangeData = data.exchange_info

        //按钮底部文案
        binding.tvExchangeBottom.text = "点亮限定打卡${exchangeData?.need_ring_count ?: 0}个可兑换："

        // The button counts as enabled only when a need is given and the owned count reaches it.
        // With a need of 5 and 3 owned, it gets the disabled background and a tap shows a toast;
        // with a need of 5 and 5 owned, it is enabled.
        val needRingCount = exchangeData?.need_ring_count

        //按钮状态
        if (needRingCount != null && availableRingCount >= needRingCount) {
            binding.tvExchangeTop.setBackgroundResource(R.drawable.keepsake_bg_btn_exchange_enabled)
        } else {
            binding.tvExchangeTop.setBackgroundResource(R.drawable.keepsake_bg_btn_exchange_disabled)
        }

        //按钮点击
        binding.tvExchangeTop.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The condition is checked again at tap time against the current
                // availableRingCount field, not the value seen while binding.
                if (needRingCount != null && availableRingCount >= needRingCount) {
                    exchangeClickListener?.invoke(data)
                } else {
                    ToastUtils.showText("至少需要拥有${needRingCount}个戒指才能兑换")
                }
            }
        })


        //奖励内容
        binding.layoutExchange.removeAllViews()
        // Recycled holders keep the icons added for an earlier row, so the container is cleared
        // before the awards are added.
        var exchangeItems: List<Gift?>?
        //根据性别获取对应的礼物信息
        if (UserSession.instance.currentMember.isMale) {
            exchangeItems = exchangeData?.awards
        } else {
            exchangeItems = exchangeData?.awards_female
        }
        var index = 0;
        exchangeItems?.forEach {

            // This return leaves bindExchangeData itself, not just the lambda, so every award
            // after the fourth is skipped. For example, six awards show only indices 0 to 3.
            if (index > 3) {
                //最多显示4个奖品
                return
            }

            // Without a context no icon can be built, so the method returns here and no award
            // icons are added.
            val context = holder.context ?: return
            val icon = ImageView(context)
            // Each award icon is a 46dp square with a 6dp end margin inside the horizontal
            // container.
            val width = dpToPx(46)
            val lp = LinearLayout.LayoutParams(width, width);
            lp.marginEnd = dpToPx(6)
            icon.layoutParams = lp
            ImageLoader.loadImage(
                icon,
                it?.icon_url
            )
            binding.layoutExchange.addView(icon)

            index++
        }
    }

    fun bindRing(holder: RingViewHolder, item: RingBoxItemViewData, position: Int) {
        val binding = holder.binding
        val data = item.ring
        ImageLoader.loadImage(
            binding.ivCpAvatar,
            data?.icon_url
        )
        var cpName = data?.name ?: ""
        binding.tvCpName.text = cpName
        // A missing ring or count is treated as zero, which draws the avatar at half opacity (128
        // of 255) to mark a ring that is not owned.
        val ringNum = data?.num ?: 0L
        binding.tvCpDesc.text = ringNum.toString()
        if (ringNum <= 0L) {
            binding.ivCpAvatar.imageAlpha = 128
        } else {
            binding.ivCpAvatar.imageAlpha = 255
        }

        binding.ivCpAvatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                ringClickListener?.invoke(item)
            }
        })
    }


    fun bindTitle(holder: TitleViewHolder, data: RingBoxItemViewData, position: Int) {
        val binding = holder.binding
        binding.titleSecond.text = data.title



        // 类型3的标题额外显示描述
        if (getItemViewType(position) == 3) {
            binding.titleFirst.text = data.desc ?: ""
            binding.titleFirst.visibility = View.VISIBLE
        } else {
            binding.titleFirst.visibility = View.GONE
        }
    }

    /**
     * A null list empties the adapter, and the whole list is redrawn in either case.
     */
    fun setData(data: List<RingBoxItemViewData>?) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0、3：标题；1：戒指；2：兑换栏
        when (viewType) {
            0 -> {
                return TitleViewHolder(
                    ItemViewRingBoxTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            1 -> {
                return RingViewHolder(
                    ItemViewCpRingBoxBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            3 -> {
                return TitleViewHolder(
                    ItemViewRingBoxTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            2 -> {
                return ExchangeViewHolder(
                    parent.context,
                    ItemViewRingBoxExchangeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                // Any unknown view type falls back to a ring tile.
                return RingViewHolder(
                    ItemViewCpRingBoxBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }

    }

    /** 更新戒指数据 */
    @SuppressLint("NotifyDataSetChanged")
    fun updateRings(ringList: ArrayList<Gift>, ringCount: Long) {
        // Every ring is first reset to zero owned with no timestamp, so rings that are absent from
        // ringList end up shown as not owned.
        this.availableRingCount = ringCount
        //重置戒指数量
        for (index in 0..<items.size) {
            val item = items.get(index)
            if (item.viewType == 1) {
                item.ring?.num = 0
                item.ring?.created_timestamp = null
            } else if (item.viewType == 3) {
                item.desc = "剩余可使用戒指数：" + ringCount
            }
        }

        if (ringList.size > 0) {
            // Rows are matched to rings by id, and the count and timestamp are copied over. For
            // example, rows for ids 7 and 9 with a ringList holding only id 9 at num 2 leave ring
            // 7 at 0 and ring 9 at 2. The work grows with the number of rows times the number of
            // rings.
            for (itemIndex in 0..<items.size) {
                for (ringIndex in 0..<ringList.size) {
                    val item = items.get(itemIndex)
                    val ring = ringList.get(ringIndex)
                    when (item.viewType) {
                        1 -> {
                            if (item.ring?.id == ring.id) {
                                //列表中已有该礼物，则更新数量
                                item.ring?.num = ring.num
                                item.ring?.created_timestamp = ring.created_timestamp
                            }
                        }

                        3 -> {
                            item.desc = "剩余可使用戒指数：" + ringCount
                        }
                    }
                }
            }
            notifyDataSetChanged()
        } else {
            //刷新整个列表
            notifyDataSetChanged()
        }
    }

    fun attachSpanSizeLookup(layoutManager: GridLayoutManager) {
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * Titles (0, 3) and the exchange bar (2) return 4 spans and every other type returns 1, so
     * these rows fill a whole line only when the grid has 4 spans.
     */
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = getItemViewType(position)
                // 标题和兑换栏占满一行
                when (viewType) {
                    0, 3, 2 -> return 4
                    else -> return 1
                }
            }
        }

    class TitleViewHolder(val binding: ItemViewRingBoxTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }


    class RingViewHolder(val binding: ItemViewCpRingBoxBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * The context is kept for building award icons in bindExchangeData and may be null.
     */
    class ExchangeViewHolder(val context: Context?, val binding: ItemViewRingBoxExchangeBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
