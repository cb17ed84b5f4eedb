/*
 * Shows each member's game match score as a list row and lets the user praise or follow other
 * members from it. setItems fills the internal list and redraws everything; bindItem then draws
 * each row from its GmMemberScore. Tapping the praise area routes a gift, built from the
 * configured praise gift id, to the gift send page. When that route gives back a callback
 * reporting true, markSent sets has_send on matching rows and refreshes them. markFollowed works
 * the same way for has_follow, but it is called from outside; the follow tap only passes the
 * member to itemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.RouterCallback
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.param.ParamType
import router.Router
import session.UserSession
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.ItemListGmSettlementBinding
import com.cydanix.dranolor.dranolor_api.gamematch.bean.GmMemberScore
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener

class GmSettlementAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<GmMemberScore>()
    /**
     * Read once when the adapter is created, while the corner-marker check in bindItem reads the
     * session again on every bind.
     */
    private val selfId = UserSession.getUserId()

    // 点击关注
    var itemClickListener: ((GmMemberScore) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun bindItem(holder: ItemHolder, item: GmMemberScore, position: Int) {
        item.run {
            holder.binding.run {
                // The four corner markers frame only the current user's own row.
                if(item.id == UserSession.getUserId()) {
                    ivSelectedTopLeft.show()
                    ivSelectedTopRight.show()
                    ivSelectedBottomLeft.show()
                    ivSelectedBottomRight.show()
                    tvFollow.hide()
                } else {
                    ivSelectedTopLeft.hide()
                    ivSelectedTopRight.hide()
                    ivSelectedBottomLeft.hide()
                    ivSelectedBottomRight.hide()
                    tvFollow.show()
                }
                ImageLoader.loadImage(iconOne, item.avatar, isCircle = true)
                flAvatar.show()
                // A null rank shows "-" instead of a number.
                valueText.text = item.rank?.toString() ?: "-"
                titleText.text = item.nickname ?: ""
                timeText.text = "游戏分数：${item.score}"

                // 关注按钮始终隐藏
                tvFollow.visibility = View.GONE
                tvFollow.text = if (item.has_follow) "已关注" else "+关注"
                // Only members not yet followed are passed on, and has_follow changes only through
                // markFollowed.
                tvFollow.setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        if(!item.has_follow) {
                            itemClickListener?.invoke(item)
                        }
                    }
                })

                // Hidden for AI members and for the current user, so neither of them can be
                // praised from this list.
                infoLayout.visibility = if(item.is_ai || item.id == selfId) View.GONE else View.VISIBLE
                // The sent state uses praiseSentIcon and its own text colour; every other state
                // uses praiseIcon.
                if(item.has_send) {
                    iconThree.setImageResource(ResourceIds.praiseSentIcon)
                    subtitleText.setTextColor(Color.parseColor("#FFEC4B"))
                } else {
                    iconThree.setImageResource(ResourceIds.praiseIcon)
                    subtitleText.setTextColor(Color.parseColor("#FFCED3"))
                }


                infoLayout.setOnClickListener(object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        // Nothing is sent once has_send is true, and NoDoubleClickListener filters
                        // out rapid repeat taps.
                        if(!item.has_send) {
                            sendPraiseGift(item.id)
                        }
                    }

                })
            }
        }
    }

    private fun sendPraiseGift(id: String?) {
        // The module-level config is used first, and the global config is used only when that is
        // null.
        val configuration = ConfigManager.getModuleConfigPref().get() ?: ConfigManager.getConfigPref().get()
        val giftId = configuration?.game_player_match?.game_praise_gift_id
        // A null or zero id means no praise gift is configured, so the user sees a toast and
        // nothing is routed.
        if (giftId == null || giftId == 0) {
            ToastUtils.showToast("没有获取到配置")
            return
        }
        val gift = Gift()
        gift.id = giftId
        gift.cost_type = 0

        // Holds just this one member's id, which may be null, and is passed on as JSON.
        val targets = listOf(id)

        Router.build("/live/gift/activity/send")
            .addParameter("gift", gift)
            .addParameter("targets", targets, ParamType.JSON)
            .addParameter("come_from", "game_match_praise")  // 追踪 通过游戏配对点赞
            .execute()
            ?.apply {
                // Only a RouterCallback result is enqueued; any other return leaves the row unmarked.
                if (this is RouterCallback<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (this as RouterCallback<Boolean?>).enqueue {
                        // Only a true result marks the row; a null or false result leaves it as it
                        // was.
                        it?.let {
                            if (it) {
                                markSent(id)
                            }
                        }
                    }
                }
            }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): GmMemberScore {
        return items[position]
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // onCreateViewHolder ignores viewType and always returns an ItemHolder, so this branch
        // handles every row.
        when(holder) {
            is ItemHolder -> bindItem(holder, item, position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<GmMemberScore>?, clearList: Boolean) {
        // A null list changes nothing, so there is no clear and no redraw. With clearList false
        // the new rows are appended, so 5 rows plus 3 gives 8.
        items ?: return
        if(clearList) {
            this.items.clear()
        }
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemListGmSettlementBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemHolder(binding)
    }

    class ItemHolder(val binding: ItemListGmSettlementBinding) : RecyclerView.ViewHolder(binding.root)

    private fun markSent(userId: String?) {
        /**
         * Every row whose id matches is updated, not just the first, and each one is redrawn by
         * itself.
         */
        userId?:return
        items.forEachIndexed { index, gmMemberScore ->
            if(userId == gmMemberScore.id) {
                gmMemberScore.has_send = true
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Changes the shared GmMemberScore object in place, so the next bind shows "已关注".
     */
    fun markFollowed(targetId: String) {
        items.forEachIndexed { index, gmMemberScore ->
            if(targetId == gmMemberScore.id) {
                gmMemberScore.has_follow = true
                notifyItemChanged(index)
            }
        }
    }

}
