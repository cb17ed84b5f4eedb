/*
 * Shows a list of StudentListBean entries in a RecyclerView, using one of three card layouts for
 * each position. getItemViewType picks the layout and onCreateViewHolder inflates it. setData
 * replaces the shared beans list and redraws every row. The full onBindViewHolder fills each card
 * and sends clicks to the optional listener. notifyTimeChanged posts a "timeOnly" payload for each
 * row that has a student, so the payload overload of onBindViewHolder redraws only the countdown
 * views on those cards.
 */
package com.cydanix.member.shitu.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.shitu.DrawableIds
import com.cydanix.member.shitu.ShituRouter
import com.cydanix.member.shitu.bean.StudentListBean
import com.cydanix.member.shitu.databinding.ItemShituCardLockBinding
import com.cydanix.member.shitu.databinding.ItemShituCardRemainBinding
import com.cydanix.member.shitu.databinding.ItemShituCardTudiBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.log4.Logger2
import app.coroutine2.Globals.DateUtils2

class StudentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "StudentListAdapter"
    /**
     * setData follows its change with notifyDataSetChanged; edits made straight to this list do
     * not notify the RecyclerView.
     */
    var beans: MutableList<StudentListBean> = ArrayList()
    var listener: StudentListActionListener? = null

    /**
     * The binding is public so that both bind overloads can fill this card.
     */
    class NormalViewHolder(val binding: ItemShituCardTudiBinding) : RecyclerView.ViewHolder(binding.root)
    class AvailableViewHolder(private val binding: ItemShituCardRemainBinding) : RecyclerView.ViewHolder(binding.root)
    class LockViewHolder(val binding: ItemShituCardLockBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view type numbers 0, 1 and 2 match the values from getItemViewType, and any other value
     * falls back to the student card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> NormalViewHolder(ItemShituCardTudiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> AvailableViewHolder(
                ItemShituCardRemainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> LockViewHolder(ItemShituCardLockBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> NormalViewHolder(ItemShituCardTudiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Having a student takes priority over seat_type, so a bean with a student and seat_type 1
     * still gets type 0. Without a student, seat_type 0 gives 1 and seat_type 1 gives 2. Any other
     * seat_type, or a position with no bean, gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = beans.getOrNull(position)
        if (bean?.student != null) {
            return 0
        } else if (bean?.seat_type == 0) {
            return 1
        } else if (bean?.seat_type == 1) {
            return 2
        }
        return 0
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    /**
     * The index checks keep each notified position below itemCount, which equals beans.size. An
     * exception from one notify call, such as when RecyclerView is computing a layout, is logged
     * and that row is skipped, while the loop goes on with the rest.
     */
    fun notifyTimeChanged() {
        beans.forEachIndexed { index, studentListBean ->
            if (studentListBean.student != null && index >= 0 && index < itemCount) {
                try {
                    notifyItemChanged(index, "timeOnly")
                } catch (e: Exception) {
                    Logger2.info(tag, "list state error")
                }
            }
        }
    }

    fun setActionListener(listener: StudentListActionListener) {
        this.listener = listener
    }

    /**
     * Only a NormalViewHolder whose first payload is "timeOnly" takes this short path. Empty
     * payloads, other payloads and other holder types go to super, which runs the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && holder is NormalViewHolder) {
            val bean = beans.getOrNull(position) ?: return
            if (payloads[0] == "timeOnly") {
                // releation_graduated_at is treated as seconds and turned into milliseconds, so 90
                // becomes 90000. A missing student or timestamp becomes 0.
                val pair = DateUtils2.formatCountdown((bean.student?.releation_graduated_at ?: 0L) * 1000L)
                val day = pair.first ?: 0
                val time = pair.second ?: ""
                val binding = holder.binding
                // A day count that is null, 0 or negative clears all three day labels. A count of
                // 3 sets them to "限时 ", "3" and " 天 ".
                if (day <= 0) {
                    binding.textFourth.text = ""
                    binding.textSecond.text = ""
                    binding.textFifth.text = ""
                } else {
                    binding.textFourth.text = "限时 "
                    binding.textSecond.text = "$day"
                    binding.textFifth.text = " 天 "
                }
                // A countdown of "00:00:00" hides the time view in the partial bind, while the
                // full bind below only clears its text then and shows the view otherwise.
                if (time == "00:00:00") {
                    binding.textSixth.text = ""
                    binding.textSixth?.visibility = View.GONE
                } else {
                    binding.textSixth?.visibility = View.VISIBLE
                    binding.textSixth?.text = time
                }
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If no bean exists at this position, the method returns before it binds anything or sets
        // the item click listener.
        val bean = beans.getOrNull(position) ?: return
        when (holder) {
            is NormalViewHolder -> {
                val member = bean.student?.member
                ImageLoader.load(holder.binding.imageFirst, member?.realAvatar, isCircle = true)
                holder.binding.textThird?.text = bean.student?.member?.nickname
                holder.binding.textFirst.text = bean.student?.member?.age_str
                // Female styling is used only when isFemale is true. A false or null value, or a
                // missing member, gets the male colour, icon and background.
                if (bean.student?.member?.isFemale == true) {
                    holder.binding.textFirst.setTextColor(Color.parseColor("#FF488A"))
                    holder.binding.textFirst.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.femaleIcon, 0, 0, 0)
                    holder.binding.textFirst.setBackgroundResource(DrawableIds.femaleBackground)
                } else {
                    holder.binding.textFirst.setTextColor(Color.parseColor("#0095FF"))
                    holder.binding.textFirst.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.maleIcon, 0, 0, 0)
                    holder.binding.textFirst.setBackgroundResource(DrawableIds.maleBackground)
                }
                val pair = DateUtils2.formatCountdown((bean.student?.releation_graduated_at ?: 0L) * 1000L)
                val day = pair.first ?: 0
                val time = pair.second ?: ""
                val binding = holder.binding
                if (day <= 0) {
                    binding.textFourth.text = ""
                    binding.textSecond.text = ""
                    binding.textFifth.text = ""
                } else {
                    binding.textFourth.text = "限时 "
                    binding.textSecond.text = "$day"
                    binding.textFifth.text = " 天 "
                }
                if (time == "00:00:00") {
                    binding.textSixth.text = ""
                } else {
                    binding.textSixth.visibility = View.VISIBLE
                    binding.textSixth.text = time
                }
                // A wealth level of 0 or a missing one hides the frame. Level 5 shows "Lv.5" and
                // the image resource for level 5 from the level provider. With no provider, or no
                // answer from it, resource 0 is set.
                val wealthLv = bean.student?.member?.wealth_info?.wealth_lv ?: 0
                if (wealthLv > 0) {
                    holder.binding.frameLayout.visibility = View.VISIBLE
                    holder.binding.textSeventh.text = "Lv.${bean.student?.member?.wealth_info?.wealth_lv}"
                    holder.binding.imageThird.setImageResource(
                        ShituRouter.getLevelProvider()
                            ?.provideLevel(bean.student?.member?.wealth_info?.wealth_lv ?: 0) ?: 0
                    )
                } else {
                    holder.binding.frameLayout.visibility = View.GONE
                }
                // The bean is captured when the card is bound, but listener is read when the click
                // happens, so a listener set after binding still receives the click.
                holder.binding.stateTextFirst?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        listener?.onActionClick(bean)
                    }
                })
            }

            is AvailableViewHolder -> {
                // An open seat has nothing to bind
            }

            is LockViewHolder -> {
                // A locked seat card shows only the bean's unlock_condition text.
                holder.binding.lockText.text = bean.unlock_condition
            }

        }
        // Every holder type gets a whole-card click listener, and it replaces the one left on a
        // recycled view.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onItemClick(bean)
            }
        })
    }

    /**
     * onItemClick fires for a tap anywhere on a card. onActionClick fires only for the action text
     * on a student card.
     */
    interface StudentListActionListener {
        fun onItemClick(bean: StudentListBean)
        fun onActionClick(bean: StudentListBean)
    }


    /**
     * The entries are copied into beans, so later changes to the caller's list do not show up
     * here. notifyDataSetChanged then rebinds every row.
     */
    fun setData(list: List<StudentListBean>) {
        beans.clear()
        beans.addAll(list)
        notifyDataSetChanged()
    }

    companion object
}
