/*
 * Lists recommended group entries, each a RecomCoverFaceBean, in rows that reuse the conversation
 * list item layout. A null items list counts as empty, so getItemCount returns 0 and no row is
 * bound. Binding fills the avatar, title and subtitle from the bean at the position. It also wires
 * a tap to the listener set through setOnRecomClickListener, which receives both the position and
 * that bean.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewItemConversationListBinding
import com.cydanix.msg.msg_common.msg.bean.RecomCoverFaceBean
import app.image2.ImageLoader

class RecomGroupAdapter(
    context: Context,
    private var items: List<RecomCoverFaceBean>?,
) : RecyclerView.Adapter<RecomGroupAdapter.RecomGroupViewHolder>() {

    private var clickListener: OnRecomClickListener? = null

    override fun onBindViewHolder(holder: RecomGroupViewHolder, position: Int) {
        var data: RecomCoverFaceBean? = null
        items?.let {
            val recomItemBean = it[position] ?: return@let
            // The bean is held in a local that the click lambda below captures, so a tap reports
            // the bean that was bound to this row.
            data = recomItemBean
            with(holder) {
                with(binding) {
                    //不显示时间
                    timeText.isGone = true
                    ImageLoader.load(
                        avatarImage,
                        data?.avatar_url,
                        R.drawable.msg_icon_avatar_default,
                        true
                    )
                    nicknameText.text = data?.title
                    messageText.text = data?.sub_title
                    root.setOnClickListener {
                        clickListener?.onItemClick(position, data)
                    }
                }
            }
        }
    }

    /**
     * The row is inflated from the parent's context with attachToParent false, because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecomGroupViewHolder {
        return RecomGroupViewHolder(
            MsgViewItemConversationListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setOnRecomClickListener(listener: OnRecomClickListener?) {
        clickListener = listener
    }

    /**
     * With no list set, the adapter reports zero rows.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class RecomGroupViewHolder(val binding: MsgViewItemConversationListBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnRecomClickListener {
        fun onItemClick(position: Int, itemRecomData: RecomCoverFaceBean?)
    }
}
