/*
 * Shows a display-only list of ShituOpeListBean entries with the ItemShituMySend layout, drawn the
 * same way as MyReceiveListAdapter but with no listener and no per-entry status updates. The
 * caller loads the public items list through setData or addData. onBindViewHolder fills in the
 * nickname, avatar and gender-styled age label and the highlighted message line with an MM.dd
 * date. It then shows at most one status view, chosen by status.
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
import com.cydanix.member.shitu.databinding.ItemShituMySendBinding
import image.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MySendListAdapter() :
    RecyclerView.Adapter<MySendListAdapter.MySendViewHolder>() {


    /**
     * Colours keyWord in #0095FF and returns a builder, so the caller can append more text after
     * the span.
     */
    fun highlightKeyword(oriText: String, keyWord: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val spannableString = SpannableString(oriText)
        val color: Int = Color.parseColor("#0095FF")
        // keyWord must be present, because a missing keyword yields start -1, which setSpan
        // refuses. For example, "徒弟" in "我想成为你的徒弟" gives start 6 and end 8.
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
     * Public backing list; direct edits need a following notify call to reach the screen.
     */
    val items = mutableListOf<ShituOpeListBean>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MySendViewHolder {
        val binding =
            ItemShituMySendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MySendViewHolder(binding)
    }

    /**
     * Each branch sets all five status views, because rows are recycled and would otherwise keep
     * an earlier row's visibility.
     */
    override fun onBindViewHolder(holder: MySendViewHolder, position: Int) {
        // 从 List 中获取对应位置的数据
        val item = items.getOrNull(position) ?: return
        // With a null member the labels get null text and loadImage gets a null avatar.
        holder.binding.countText.text = item.member?.nickname
        holder.binding.avatarImage.loadImage(item.member?.avatar, isCircle = true)
        holder.binding.titleText.text = item.member?.age_str
        // Only an explicit true selects the #FF488A female styling; null falls through to the
        // #0095FF male styling.
        if (item.member?.isFemale == true) {
            holder.binding.titleText.setTextColor(Color.parseColor("#FF488A"))
            holder.binding.titleText?.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.femaleIcon,
                0,
                0,
                0
            )
            holder.binding.titleText.setBackgroundResource(DrawableIds.femaleBackground)
        } else {
            holder.binding.titleText.setTextColor(Color.parseColor("#0095FF"))
            holder.binding.titleText?.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.maleIcon,
                0,
                0,
                0
            )
            holder.binding.titleText.setBackgroundResource(DrawableIds.maleBackground)
        }
        holder.binding.timeText?.let {
            val ocrrenceText = if (item.scence_ty == 1) {
                "我想成为你的徒弟"
            } else {
                "我想收你为徒弟"
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from spreading to the appended " | " and
            // date. A null created_at is shown as the date of timestamp 0.
            val highlighTextSpannable = when (item.scence_ty) {
                1 -> highlightKeyword(ocrrenceText, "徒弟")
                else -> {
                    highlightKeyword(ocrrenceText, "徒弟")
                }
            }.append(" | ").append(formatDate(item.created_at ?: 0L))

            it.text = highlighTextSpannable
        }
        // Maps status to a view: 1 shows contentButton, 2 nameText, 3 replyButton and 4
        // stateButton. actionButton stays hidden in every case.
        if (item.status == 1) {
            holder.binding.contentButton.visibility = View.VISIBLE
            holder.binding.actionButton.visibility = View.INVISIBLE
            holder.binding.nameText.visibility = View.INVISIBLE
            holder.binding.replyButton.visibility = View.INVISIBLE
            holder.binding.stateButton.visibility = View.INVISIBLE
        } else if (item.status == 2) {
            //显示已通过
            holder.binding.contentButton.visibility = View.INVISIBLE
            holder.binding.actionButton.visibility = View.INVISIBLE
            holder.binding.nameText.visibility = View.VISIBLE
            holder.binding.replyButton.visibility = View.INVISIBLE
            holder.binding.stateButton.visibility = View.INVISIBLE
        } else if (item.status == 3) {
            //显示已拒绝
            holder.binding.contentButton.visibility = View.INVISIBLE
            holder.binding.actionButton.visibility = View.INVISIBLE
            holder.binding.nameText.visibility = View.INVISIBLE
            holder.binding.replyButton.visibility = View.VISIBLE
            holder.binding.stateButton.visibility = View.INVISIBLE
        } else if (item.status == 4) {
            //显示己发送
            holder.binding.contentButton.visibility = View.INVISIBLE
            holder.binding.actionButton.visibility = View.INVISIBLE
            holder.binding.nameText.visibility = View.INVISIBLE
            holder.binding.replyButton.visibility = View.INVISIBLE
            holder.binding.stateButton.visibility = View.VISIBLE
        } else {
            // Any other status value hides every status view, leaving only the member and message
            // lines.
            holder.binding.contentButton.visibility = View.INVISIBLE
            holder.binding.actionButton.visibility = View.INVISIBLE
            holder.binding.nameText.visibility = View.INVISIBLE
            holder.binding.replyButton.visibility = View.INVISIBLE
            holder.binding.stateButton.visibility = View.INVISIBLE
        }
    }

    /**
     * 将秒级时间戳格式化为 MM.dd
     */
    fun formatDate(timestampInSeconds: Long): String {
        // Seconds are multiplied by 1000 for Date's millisecond constructor, so 60 becomes 60,000.
        // The output uses the default locale and time zone.
        val date = Date(timestampInSeconds * 1000)
        return SimpleDateFormat("MM.dd", Locale.getDefault()).format(date)
    }

    /**
     * Clears the list first, so a null argument empties it; the full refresh runs either way.
     */
    fun setData(data: List<ShituOpeListBean>?) {
        items.clear()
        data?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 追加数据
     */
    fun addData(data: List<ShituOpeListBean>?) {
        // Appends to the end and rebinds every row; null input changes nothing.
        if (data != null) {
            items.addAll(data)
            notifyDataSetChanged()
        }

    }

    /**
     * Wraps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class MySendViewHolder(
        val binding: ItemShituMySendBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
