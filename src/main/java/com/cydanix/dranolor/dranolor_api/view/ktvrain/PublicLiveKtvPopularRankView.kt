/*
 * Shows a horizontal strip of a popularity ranking with the viewer's own rank and score, and hides
 * itself when there is nothing to show. The view starts GONE. bindData decides visibility from the
 * current room's show_type and the payload. It then passes hot_list to the nested adapter and
 * formats the viewer's score with that adapter's formatScore. The adapter keeps its own copy of
 * the rows, marks entries whose status is 1 with live indicators and an animation, and forwards
 * avatar taps to a callback set through setOnClickAvatarAction.
 */
package com.cydanix.dranolor.dranolor_api.view.ktvrain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import image.load
import app.live.room.DranoLorState
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.ktvrain.PublicLiveKtvPopularRankBean
import com.cydanix.dranolor.dranolor_api.bean.ktvrain.PublicLiveKtvPopularRankData
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveViewKtvPopularRankBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView

class PublicLiveKtvPopularRankView : ConstraintLayout {

    private val TAG = PublicLiveKtvPopularRankView::class.java.simpleName
    private var mBinding: PublicLiveViewKtvPopularRankBinding? = PublicLiveViewKtvPopularRankBinding.inflate(LayoutInflater.from(context), this, true);
    /**
     * Both constructors create this in initView, so it is set before bindData or
     * setOnClickAvatarAction can run.
     */
    private var mAdapter: KtvPopularRankAdapter? = null

    constructor(context: Context) : super(context) {
        // The strip stays hidden until bindData receives a usable payload.
        visibility = View.GONE
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        visibility = View.GONE
        initView()
    }

    private fun initView() {
        mAdapter = KtvPopularRankAdapter()
        mBinding?.rankList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.rankList?.adapter = mAdapter
    }

    fun bindData(data: PublicLiveKtvPopularRankData?) {

        // Rooms with show_type 12 or 14 always hide the strip, whatever the data.
        if(DranoLorState.instance.liveRoom?.show_type == 12 || DranoLorState.instance.liveRoom?.show_type == 14) {
            visibility = View.GONE
            return
        }


        val rankList = data?.hot_list
        // Hidden when the list is null or empty, or when there is no own entry, because both are
        // read below.
        if (rankList == null || data?.myself == null || rankList.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mAdapter?.setData(rankList)
        val myself = data?.myself
        mBinding?.countText?.text =
            "当前: ${if ((myself?.rank ?: -1) > 0) "${myself?.rank}" else "未上榜"}"
        // Uses the adapter's score format so the own score matches the row scores; a missing score
        // shows as "0".
        mBinding?.titleText?.text = mAdapter?.formatScore(myself?.score ?: 0)
    }

    /**
     * The adapter reads the callback when a tap happens, so a callback set later also applies to
     * rows that are already bound.
     */
    fun setOnClickAvatarAction(onClick: ((PublicLiveKtvPopularRankBean) -> Unit)?) {
        mAdapter?.setOnAvatarClick(onClick)
    }


    class KtvPopularRankAdapter :
        RecyclerView.Adapter<KtvPopularRankAdapter.KtvPopularRankViewHolder>() {

        private val items = arrayListOf<PublicLiveKtvPopularRankBean>()
        private var onAvatarClick: ((PublicLiveKtvPopularRankBean) -> Unit)? = null

        class KtvPopularRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatarView: ImageView = itemView.findViewById(DranoLorApiConstants.avatar)
            val scoreView: TextView = itemView.findViewById(DranoLorApiConstants.score)
            val rankIcon: View = itemView.findViewById(DranoLorApiConstants.rankIcon)
            val liveBadge: View = itemView.findViewById(DranoLorApiConstants.liveBadge)
            val liveStatusSvga: UiKitSVGAImageView = itemView.findViewById(DranoLorApiConstants.liveStatusSvga)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtvPopularRankViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    ResourceIds2.ktvPopularRankItem,
                    parent,
                    false
                )
            return KtvPopularRankViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setOnAvatarClick(onClick: ((PublicLiveKtvPopularRankBean) -> Unit)?) {
            this.onAvatarClick = onClick
        }

        override fun onBindViewHolder(holder: KtvPopularRankViewHolder, position: Int) {
            val bean = items[position]
            holder.avatarView.load(bean.avatar, circleCrop = true)
            holder.scoreView.text = formatScore(bean.score ?: 0)
            // Both branches set all three indicators, because a recycled holder may still carry
            // the state of its previous row.
            val isLive = bean.status == 1
            if(isLive){
                holder.rankIcon.visibility = View.VISIBLE
                holder.liveBadge.visibility = View.VISIBLE
                holder.liveStatusSvga.visibility = View.VISIBLE
                holder.liveStatusSvga.setmLoops(-1)
                holder.liveStatusSvga.showEffect("live_status_white.svga")
            }else {
                holder.rankIcon.visibility = View.INVISIBLE
                holder.liveBadge.visibility = View.GONE
                holder.liveStatusSvga.visibility = View.GONE
                holder.liveStatusSvga.stopEffect()
            }
            // Each bind sets a new listener that captures this row's bean, so a recycled holder
            // reports the item it now shows.
            holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: android.view.View?) {
                    onAvatarClick?.invoke(bean)
                }
            })
        }

        /**
         * A null list is ignored and the current rows stay; an empty list clears them.
         */
        fun setData(list: List<PublicLiveKtvPopularRankBean>?) {
            list?.let {
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }
        }

        /**
         * Scores are cut down, not rounded. 1500 gives "1k", 9999 gives "9k", 12345 gives "1w" and
         * 999999 gives "99w". Any score of 1000000 or more gives "99w+". Values under 1000,
         * including zero and negatives, are printed as they are.
         */
        fun formatScore(score: Long): String {
            return when (score) {
                in 1000..9999 -> (score / 1000).toString() + "k"
                in 10000..999999 -> (score / 10000).toString() + "w"
                in 1000000.. Long.MAX_VALUE -> "99w+"
                else -> score.toString()
            }
        }
    }
}
