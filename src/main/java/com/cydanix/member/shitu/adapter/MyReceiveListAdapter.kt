/*
 * Shows a list of ShituOpeListBean entries in a RecyclerView, one row per entry, built from the
 * ItemShituMyReceive layout. The caller fills the public items list through setData or addData and
 * registers an OpeListener. onBindViewHolder draws the member's nickname, avatar and gender-styled
 * age label, a message line with a highlighted keyword and an MM.dd date, and picks which status
 * views show from the entry's status. Taps on stateTextFourth and stateTextFirst hand the bound
 * entry to onAccept and onReject. setStatusTwoById and setStatusThreeById change one entry's
 * status in place and rebind only that row.
 */
package com.cydanix.member.shitu.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.shitu.DrawableIds
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.ItemShituMyReceiveBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import image.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyReceiveListAdapter() :
    RecyclerView.Adapter<MyReceiveListAdapter.MyReceiveViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder. It is public, so code that edits it
     * directly must follow with a notify call, or the RecyclerView keeps showing stale rows.
     */
    val items = mutableListOf<ShituOpeListBean>()
    /**
     * Null until setOnOpeListener is called; the click handlers use a safe call, so taps before
     * then do nothing.
     */
    private var listener: OpeListener? = null
    /**
     * Returns a builder holding oriText with keyWord coloured #0095FF, so callers can keep
     * appending plain text after it, as onBindViewHolder does with the date.
     */
    fun highlightKeyword(oriText: String, keyWord: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val spannableString = SpannableString(oriText)
        val color: Int = Color.parseColor("#0095FF")
        // indexOf finds only the first match, and keyWord must occur in oriText, because a missing
        // one gives -1 and setSpan rejects a negative start. For example, "我想收你为徒弟" with "徒弟"
        // gives start 5 and end 7.
        val start: Int = oriText.indexOf(keyWord)
        val end = start + keyWord.length
        spannableString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString)
        return spannableStringBuilder
    }

    /**
     * 追加数据
     */
    fun addData(data: List<ShituOpeListBean>?) {
        if (data != null) {
            items.addAll(data)
            // Appending redraws the whole list rather than announcing an inserted range; null
            // input leaves both the list and the view untouched.
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MyReceiveViewHolder {
        val binding =
            ItemShituMyReceiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyReceiveViewHolder(binding)
    }

    fun setStatusThreeById(id: Int?) {
        // 找到 id 对应的位置
        val position = items.indexOfFirst { it.id == id }
        // indexOfFirst returns -1 when no entry has this id, so an unknown id is ignored. With
        // duplicate ids only the first entry changes, and a null id matches the first entry whose
        // id is null.
        if (position != -1) {
            // 更新该项的状态
            items[position].status = 3
            // 刷新单个 item
            notifyItemChanged(position)
        }

    }

    fun setOnOpeListener(listener: OpeListener) {
        this.listener = listener
    }

    /**
     * Every view is set in every branch because ViewHolders are reused, so anything left unset
     * would keep the look of the row bound before.
     */
    override fun onBindViewHolder(holder: MyReceiveViewHolder, position: Int) {
        // 从 List 中获取对应位置的数据
        val item = items.getOrNull(position) ?: return
        // Member fields are read null-safely: a null member leaves the nickname and age labels
        // empty and passes a null avatar to loadImage.
        holder.binding.textThird.text = item.member?.nickname
        holder.binding.imageFirst.loadImage(item.member?.avatar, isCircle = true)
        holder.binding.textFirst.text = item.member?.age_str
        // Only an explicit true counts as female; a null member or a null flag falls into the blue
        // male styling.
        if (item.member?.isFemale == true) {
            holder.binding.textFirst.setTextColor(Color.parseColor("#FF488A"))
            holder.binding.textFirst?.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.femaleIcon,
                0,
                0,
                0
            )
            holder.binding.textFirst.setBackgroundResource(DrawableIds.femaleBackground)
        } else {
            holder.binding.textFirst.setTextColor(Color.parseColor("#0095FF"))
            holder.binding.textFirst?.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.maleIcon,
                0,
                0,
                0
            )
            holder.binding.textFirst.setBackgroundResource(DrawableIds.maleBackground)
        }
        holder.binding.textSecond?.let {
            val ocrrenceText = if (item.scence_ty == 1) {
                "我想成为你的徒弟"
            } else {
                "我想收你为徒弟"
            }
            // The keyword sits at index 6 in "我想成为你的徒弟" (scence_ty 1) and at index 5 in the other
            // sentence, so the last two characters are coloured either way.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended " | " and date from taking the colour.
            val highlighTextSpannable = when (item.scence_ty) {
                1 -> highlightKeyword(ocrrenceText, "徒弟")
                else -> {
                    highlightKeyword(ocrrenceText, "徒弟")
                }
            }.append(" | ").append(formatDate(item.created_at ?: 0L))

            it.text = highlighTextSpannable
        }
        // Status 1 shows the two action views (stateTextFourth and stateTextFirst), 2 shows
        // stateTextSecond, 3 shows stateTextFifth and 4 shows stateTextThird. Any other value
        // hides all of them.
        if (item.status == 1) {
            //显示通过，拒绝
            holder.binding.stateTextFourth.visibility = View.VISIBLE
            holder.binding.stateTextFirst.visibility = View.VISIBLE
            holder.binding.stateTextSecond.visibility = View.INVISIBLE
            holder.binding.stateTextFourth.visibility = View.VISIBLE
            holder.binding.stateTextFifth.visibility = View.INVISIBLE
            holder.binding.stateTextThird.visibility = View.INVISIBLE
        } else if (item.status == 2) {
            //显示已通过
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFirst.visibility = View.INVISIBLE
            holder.binding.stateTextSecond.visibility = View.VISIBLE
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFifth.visibility = View.INVISIBLE
            holder.binding.stateTextThird.visibility = View.INVISIBLE
        } else if (item.status == 3) {
            //显示已拒绝
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFirst.visibility = View.INVISIBLE
            holder.binding.stateTextSecond.visibility = View.INVISIBLE
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFifth.visibility = View.VISIBLE
            holder.binding.stateTextThird.visibility = View.INVISIBLE
        } else if (item.status == 4) {
            //显示己发送
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFirst.visibility = View.INVISIBLE
            holder.binding.stateTextSecond.visibility = View.INVISIBLE
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFifth.visibility = View.INVISIBLE
            holder.binding.stateTextThird.visibility = View.VISIBLE
        } else {
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFirst.visibility = View.INVISIBLE
            holder.binding.stateTextSecond.visibility = View.INVISIBLE
            holder.binding.stateTextFourth.visibility = View.INVISIBLE
            holder.binding.stateTextFifth.visibility = View.INVISIBLE
            holder.binding.stateTextThird.visibility = View.INVISIBLE
        }
        //通过事件
        holder.binding.stateTextFourth.setOnClickListener(object : NoDoubleClickListener() {
            // The listeners are replaced on each bind and capture the entry bound now, so a
            // recycled row reports its current entry rather than an earlier one.
            override fun onNoDoubleClick(v: View?) {
                listener?.onAccept(item)
            }
        })
        holder.binding.stateTextFirst.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onReject(item)
            }
        })
    }

    /**
     * Uses the same lookup rules as setStatusThreeById. The entry object is changed in place, so
     * an entry already handed to the listener sees status 2 as well.
     */
    fun setStatusTwoById(id: Int?) {
        val position = items.indexOfFirst { it.id == id }
        if (position != -1) {
            // 更新该项的状态为 2
            items[position].status = 2
            // 刷新单个 item
            notifyItemChanged(position)
        }
    }

    /**
     * 将秒级时间戳格式化为 MM.dd
     */
    fun formatDate(timestampInSeconds: Long): String {
        // Multiplies seconds by 1000 because Date takes milliseconds; 86400 becomes 86,400,000,
        // one day after the epoch. The date is rendered in the device's default time zone.
        val date = Date(timestampInSeconds * 1000)
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        return SimpleDateFormat("MM.dd", Locale.getDefault()).format(date)
    }

    /**
     * Replaces the contents. A null list clears the adapter and still triggers a full refresh.
     */
    fun setData(data: List<ShituOpeListBean>?) {
        items.clear()
        data?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Callback for the two action views. Implementations receive the same object that is held in
     * items.
     */
    interface OpeListener {
        fun onAccept(bean: ShituOpeListBean)
        fun onReject(bean: ShituOpeListBean)
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the views directly.
     */
    class MyReceiveViewHolder(
        val binding: ItemShituMyReceiveBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
