package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatReleaseSkillBinding

// ViewHolders holding the item views for each kind of chat row.
class ChatListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Takes the generated binding rather than a View, so callers reach the row's child views
     * through binding fields instead of findViewById.
     */
    class SkillReleaseHolder(var binding: PublicLiveItemChatReleaseSkillBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * TipHolder and TipHolder2 look up the same R.id.tip; keeping them as separate types lets the
     * two row kinds be inflated from different layouts.
     */
    class TipHolder(view: View): RecyclerView.ViewHolder(view) {
        val tipView: TextView = itemView.findViewById(R.id.tip)
    }
    class TipHolder2(view: View): RecyclerView.ViewHolder(view) {
        val tipView: TextView = itemView.findViewById(R.id.tip)
    }
    class NicknameHolder(view: View): RecyclerView.ViewHolder(view) {
        val nicknameView: TextView = itemView.findViewById(R.id.tv_name)
        /**
         * Several holders reuse iv_image, tv_title and tv_message, so each id only has to be
         * unique within the layout that holder is inflated from.
         */
        val levelView: ImageView = itemView.findViewById(R.id.iv_image)
        val genderView: TextView = itemView.findViewById(R.id.tv_title)
        val nobilityLevel: TextView = itemView.findViewById(R.id.tv_label)
    }
    class TextHolder(view: View): RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_image)
        val textView: TextView = itemView.findViewById(R.id.tv_title)
        val subTitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
    }
    class JoinRoomHolder(view: View): RecyclerView.ViewHolder(view) {
        var cover: ImageView = itemView.findViewById(R.id.iv_image)
        var container: FrameLayout = itemView.findViewById(R.id.fl_container)
        var title: TextView = itemView.findViewById(R.id.tv_message)
    }

    // 赠送礼物
    class SendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Declared nullable: if the inflated layout lacks the id, findViewById returns null and
         * the field is left unset instead of throwing during construction.
         */
        var gift: FrameLayout? = itemView.findViewById(R.id.fl_container)
        var giftCount: TextView? = itemView.findViewById(R.id.tv_message)
    }

    class PacketRainAssistHolder(view: View): RecyclerView.ViewHolder(view) {
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tip: TextView = itemView.findViewById(R.id.tv_title)
    }

    class InviteJoinHolder(view: View): RecyclerView.ViewHolder(view) {
        // 头像
        val ivHeader: ShapeableImageView = itemView.findViewById(R.id.iv_header)
        // 昵称
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        // 描述
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        //按钮
        val tvOpt: TextView = itemView.findViewById(R.id.tv_opt)
    }

    class InviteAddPlaymateHolder(view: View): RecyclerView.ViewHolder(view)  {
        // 标题
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        // 描述
        var tvContent: TextView? = itemView.findViewById(R.id.tv_content)
    }

    class KeepsakeGiftHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Nullable; a layout without tv_message leaves this null rather than failing when the
         * holder is created.
         */
        var tipView: TextView? = itemView.findViewById(R.id.tv_message)
    }
}
