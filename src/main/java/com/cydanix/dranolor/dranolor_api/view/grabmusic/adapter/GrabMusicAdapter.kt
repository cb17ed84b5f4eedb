/*
 * Feeds mic seats into a RecyclerView. setData stores the seat states and members, getItemCount
 * follows the seat list, and onBindViewHolder decides for each seat whether to bind a member, lock
 * it or reset it. The bind, lock and reset helpers all act on currentMicView, which
 * onBindViewHolder points at the holder being bound, so they reach the right view only when called
 * after that assignment. notifySoundEffects reaches on-screen seats through the recyclerView that
 * the caller attaches.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.cydanix.dranolor.common.bean.PublicLiveMicStateInfo
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.R
import app.text.StringUtils as TextChecks
import common.live.room.ui.mic.listener.MicItemOperateCallback
import java.util.ArrayList

class GrabMusicAdapter(context: Context) : RecyclerView.Adapter<GrabMusicAdapter.SingViewHolder?>() {
    private var context: Context? = null
    private var micStates: List<PublicLiveMicStateInfo>? = null
    private var memberList: List<DranoLorMember>? = null
    /**
     * View of the holder bound most recently. It is null until the first onBindViewHolder, and
     * until then the helper methods do nothing.
     */
    private var currentMicView: GrabLiveMicItemView? = null
    var operateCallback: MicItemOperateCallback? = null
    /**
     * The caller must set this for notifySoundEffects to find views. While it is null, that method
     * does nothing.
     */
    var recyclerView: RecyclerView? = null

    init {
        this.context = context
    }

    /**
     * Only stores the references. Nothing here notifies the adapter, so the caller must trigger a
     * refresh before new data shows.
     */
    fun setData(
        memberList: List<DranoLorMember>?,
        micStates: List<PublicLiveMicStateInfo>?
    ) {
        this.memberList = memberList
        this.micStates = micStates
    }

    /**
     * The position here is the 1-based seat number, and clicks report that same number to
     * operateCallback.
     */
    fun bindMicItem(position: Int, member: DranoLorMember?, stateInfo: PublicLiveMicStateInfo?) {
        currentMicView?.bindData(position, member, stateInfo)
        currentMicView?.setItemOperateListener(object : GrabLiveMicItemView.ItemOperateListener {
            override fun onItemClick(
                member: DranoLorMember?,
                info: PublicLiveMicStateInfo?
            ) {
                operateCallback?.onOperate(position, member, info)
            }

        })
    }

    fun lockItem(position: Int, info: PublicLiveMicStateInfo?) {
        currentMicView?.lock(position, info)
        // Replaces any listener set earlier, so the last helper run on a view decides its click
        // handler.
        currentMicView?.setItemOperateListener(object : GrabLiveMicItemView.ItemOperateListener {
            override fun onItemClick(
                member: DranoLorMember?,
                info: PublicLiveMicStateInfo?
            ) {
                operateCallback?.onOperate(position, member, info)
            }

        })
    }

    fun resetItem(position: Int, info: PublicLiveMicStateInfo?) {
        currentMicView?.resetData(position, info)
        currentMicView?.setItemOperateListener(object : GrabLiveMicItemView.ItemOperateListener {
            override fun onItemClick(
                member: DranoLorMember?,
                info: PublicLiveMicStateInfo?
            ) {
                operateCallback?.onOperate(position, member, info)
            }

        })
    }

    /**
     * 音效
     */
    fun notifySoundEffects(speakIds: ArrayList<String>) {
        // Each speaking uid is looked up in micStates. A uid with no seat gives mic_num 0, which
        // makes index -1, so it is skipped.
        speakIds.forEach lit@{ speaking ->
            // mic_num counts from 1, adapter positions from 0
            val index = (micStates?.firstOrNull { it.uid == speaking }?.mic_num ?: 0) - 1
            // For example, mic_num 3 gives index 2, which is kept only if it is below itemCount.
            if (index < 0 || itemCount <= index) {
                return@lit
            }
            // findViewByPosition returns null for rows that are not laid out, so off-screen seats
            // get no effect.
            val itemView = recyclerView?.layoutManager?.findViewByPosition(index)
            if (itemView != null) {
                (recyclerView?.getChildViewHolder(itemView) as? SingViewHolder)
                    ?.micItemView?.notifySoundEffect()
            }
        }
    }

    override fun onBindViewHolder(holder: SingViewHolder, position: Int) {
        // Must come before the helper calls below, because all of them act on currentMicView.
        currentMicView = holder.micItemView
        val stateInfo = micStates?.getOrNull(position)
        if (!TextChecks.isEmpty(stateInfo?.uid)) {
            val member = memberList?.firstOrNull { it.id == stateInfo?.uid }
            if (member != null) {
                // Adapter positions start at 0 and seat numbers at 1, so position 0 is bound as
                // seat 1.
                bindMicItem(position + 1, member, stateInfo)
            } else {
                // A seat whose uid matches no member is reset first, then bound with no member.
                resetItem(position + 1, stateInfo)
                bindMicItem(position + 1, null, stateInfo)
            }
        } else {
            // An empty seat with state 2 is locked. Any other state, including a null stateInfo,
            // resets it.
            if (stateInfo?.state == 2) {
                lockItem(position + 1, stateInfo)
            } else {
                resetItem(position + 1, stateInfo)
            }
            // Runs after the lock or reset, so the final bind and listener come from bindMicItem.
            bindMicItem(position + 1, null, stateInfo)
        }
    }

    override fun getItemCount(): Int {
        return micStates?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.grab_music_live_item_mis, parent, false)
        return SingViewHolder(inflate)
    }

    class SingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var micItemView: GrabLiveMicItemView = itemView.findViewById(R.id.ll_grab_music)
    }
}
