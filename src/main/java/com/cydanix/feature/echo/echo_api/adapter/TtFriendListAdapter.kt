/*
 * RecyclerView adapter for a paged friend list, where each row shows either a pending-application
 * layout or a regular friend layout with a relation badge, a countdown or a looping steal
 * animation. onBindViewHolder fills the views and stores the row's item with a new CountDownHelper
 * in the root view's tag. onViewAttachedToWindow reads that tag back to start the timer and
 * animation, and onViewDetachedFromWindow cancels them, so binding must happen before attach.
 * Accept and steal taps go through notifyAccept/notifySteal to the listener, while avatar taps
 * route directly.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.CountDownHelper
import app.image2.ImageLoader
import app.attrs.Drawables
import router.Router
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.velneto.game.mining.databinding.EchoItemTtFriendListBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import level.LevelIconProvider

class TtFriendListAdapter : RecyclerView.Adapter<TtFriendListAdapter.TtFriendListViewHolder>() {

    /**
     * Backing list for all rows. getItemList hands out this same instance, so changes made through
     * it show only after a notify call.
     */
    private val items = mutableListOf<TtFriendListItemBean>()
    /**
     * Stays null until setListener is called, and notifyAccept/notifySteal do nothing while it is
     * null.
     */
    private var listener: TtFriendListListener? = null

    fun setListener(listener: TtFriendListListener) {
        this.listener = listener
    }

    class TtFriendListViewHolder(val binding: EchoItemTtFriendListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A first page replaces the rows and later pages append. For example, 20 items on page one and
     * 20 on page two give 40 rows, all redrawn by a full data-set refresh.
     */
    fun updateItems(list: List<TtFriendListItemBean>, isFirstPage: Boolean) {
        if (isFirstPage) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItemList(): MutableList<TtFriendListItemBean> {
        return items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TtFriendListViewHolder {
        val binding = EchoItemTtFriendListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TtFriendListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TtFriendListViewHolder, position: Int) {
        // A position outside the list leaves the holder's views exactly as they were.
        val item = items.getOrNull(position) ?: return
        val binding = holder.binding

        // Every bind stores a new item/helper pair, and the attach and detach callbacks read it
        // back.
        binding.root.tag = item to CountDownHelper()

        // 头像 → 有 room 时进直播间，否则进用户详情
        ImageLoader.load(binding.ivHeader, item.user_info?.avatar_url, isCircle = true)
        binding.descText.text = item.user_info?.nickname
        // A non-empty room id opens the live room, using toIntOrNull so a non-numeric id is passed
        // as null. Otherwise the member page opens with the user id.
        binding.ivHeader.setOnNoDoubleClickListenerWithEffect {
            val roomId = item.room?.id
            if (!roomId.isNullOrEmpty()) {
                Router.build("/friend/live").addParameter(
                    "live_params", LiveParamsBean().apply {
                        room_id = roomId.toIntOrNull()
                        n_type = 1
                        enter_type = "garden_friend_list"
                    }).execute()
            } else {
                Router.build("/member/info").addParameter("id", item.user_info?.id).execute()
            }
        }

        // The wealth badge appears only for level 1 or higher. Missing user or wealth info counts
        // as level 0.
        if ((item.user_info?.wealth_info?.wealth_lv ?: 0) > 0) {
            binding.frameLayout.visibility = View.VISIBLE
            binding.avatarImage.setImageResource(LevelIconProvider.getIcon(item.user_info?.wealth_info?.wealth_class))
            binding.levelText.text = "Lv.${item.user_info?.wealth_info?.wealth_lv}"
        } else {
            binding.frameLayout.visibility = View.GONE
        }
        // In the applying layout the age and gender chip replaces the info layout, and the steal
        // and countdown areas are hidden.
        if (item.isApplying()) {
            binding.applyView.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.GONE

            binding.applyView.text = item.user_info?.age_str
            binding.applyView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.user_info?.isMale() == true) Drawables.icMale
                else Drawables.icFemale, 0, 0, 0
            )

            // The accept button is shown only when apply_state is 3.
            binding.nameText.visibility =
                if (item.relation?.apply_state == 3) View.VISIBLE else View.GONE
            binding.svgaPackageCanStolen.visibility = View.GONE
            binding.actionLayout.visibility = View.GONE


            // The listener is replaced on each bind so that it always refers to the item currently
            // bound.
            binding.nameText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    notifyAccept(item)
                }
            })
        } else {
            binding.applyView.visibility = View.GONE
            binding.infoLayout.visibility = View.VISIBLE
            // 性别图标
            binding.genderImage.setImageResource(
                if (item.user_info?.isMale() == true) Drawables.icMale
                else Drawables.icFemale
            )
            // 关系按钮样式
            val relation = item.relation
            val btn = binding.followText
            // Codes 1 to 4 each get a label and a matching text and stroke colour. Any other
            // value, including null, clears the text and sets both colours to 0.
            when (relation?.intimacy_relation) {
                1 -> {
                    btn.text = "CP"
                    btn.setTextColor(Color.parseColor("#FF488A"))
                    btn.setNormalStrokeColor(Color.parseColor("#FF488A"))
                }

                2 -> {
                    btn.text = "闺蜜"
                    btn.setTextColor(Color.parseColor("#AE48FF"))
                    btn.setNormalStrokeColor(Color.parseColor("#AE48FF"))
                }

                3 -> {
                    btn.text = "铁铁"
                    btn.setTextColor(Color.parseColor("#0095FF"))
                    btn.setNormalStrokeColor(Color.parseColor("#0095FF"))
                }

                4 -> {
                    btn.text = "知己"
                    btn.setTextColor(Color.parseColor("#FFB800"))
                    btn.setNormalStrokeColor(Color.parseColor("#FFB800"))
                }

                else -> {
                    btn.text = ""
                    btn.setTextColor(0)
                    btn.setNormalStrokeColor(0)
                }
            }
            // 动画区域
            binding.nameText.visibility = View.GONE
            // A positive countdown shows the action area, and onViewAttachedToWindow fills in its
            // timer text. With no countdown, the steal animation shows unless the user was already
            // stolen from or hasGardenTime is false.
            if (item.getCountDownSeconds() > 0) {
                binding.svgaPackageCanStolen.visibility = View.GONE
                binding.actionLayout.visibility = View.VISIBLE
            } else {
                binding.svgaPackageCanStolen.visibility =
                    if (item.user_info?.had_steal == true || !item.hasGardenTime) View.GONE else View.VISIBLE
                binding.actionLayout.visibility = View.GONE
                binding.svgaPackageCanStolen.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        notifySteal(item)
                    }
                })
            }
        }


    }

    override fun onViewAttachedToWindow(holder: TtFriendListViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Returns quietly if the tag was never set by onBindViewHolder.
        val (item, helper) = holder.binding.root.tag as? Pair<TtFriendListItemBean, CountDownHelper>
            ?: return
        // The timer also needs hasRelation, so a row bound with a positive countdown but no
        // relation shows the action area with no ticking text.
        if (item.hasRelation && item.getCountDownSeconds() > 0) {
            // 每秒刷新一次，显示为 mm:ss
            helper.start2(item.getCountDownSeconds() * 1000L, 1000L, {
                // sec holds it / 60 and millisec holds it % 60, each zero-padded to two digits. A
                // tick value of 125 gives "02:05".
                val sec = it / 60
                val secStr = if (sec < 10) "0$sec" else "$sec"
                val millisec = it % 60
                val milliSecStr = if (millisec < 10) "0$millisec" else "$millisec"
                holder.binding.locationText.text = "$secStr:$milliSecStr"
            }, {
                // When the countdown ends the row is rebound, so onBindViewHolder sees a zero
                // countdown and can switch to the steal animation.
                notifyItemChanged(items.indexOf(item))
            })
        } else {
            helper.cancel()
        }
        // This depends on the visibility chosen in onBindViewHolder. A loop count of -1 makes the
        // effect repeat until stopEffect is called.
        if (holder.binding.svgaPackageCanStolen.visibility == View.VISIBLE) {
            holder.binding.svgaPackageCanStolen.setmLoops(-1)
            holder.binding.svgaPackageCanStolen.showEffect("red_packet_steal_full.svga")
        } else {
            holder.binding.svgaPackageCanStolen.stopEffect()
        }


    }

    override fun onViewDetachedFromWindow(holder: TtFriendListViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder.binding.root.tag as? Pair<*, *>)?.second
            ?.let { (it as? CountDownHelper)?.apply { cancel(); holder.binding.svgaPackageCanStolen.stopEffect() } }
    }


    /**
     * Forwards the item to the listener's onSteal.
     */
    fun notifySteal(item: TtFriendListItemBean?) {
        listener?.onSteal(item)
    }

    /**
     * Forwards the item to the listener's onAccept.
     */
    fun notifyAccept(item: TtFriendListItemBean?) {
        listener?.onAccept(item)
    }
}
