/*
 * Drives a RecyclerView of shared songs in which clicking a row marks it as the checked one. Each
 * row shows its 1-based position, a circular song-list logo and the song name. It also shows a
 * title naming the song-list owner, where the owner's name is a clickable span that opens the
 * member info route. Callers register two callbacks. setOnItemClickListener fires from the row's
 * thirdImage, and setOnItemSelectListener fires after the row selection changes. Both receive the
 * bound SharedMusic, which may be null.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.music.SharedMusic
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemShareMusicListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import router.Router

class PublicLiveSharedMusicListAdapter(
    private val context: Context, var musicList: MutableList<SharedMusic>?
) :
    RecyclerView.Adapter<PublicLiveSharedMusicListAdapter.MusicItemViewHolder>() {

    private var onItemClick: ((SharedMusic?) -> Unit)? = null
    private var onItemSelect: ((SharedMusic?) -> Unit)? = null
    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = musicList?.size ?: 0
    override fun onBindViewHolder(holder: MusicItemViewHolder, position: Int) {
        // getOrNull returns null when the list is null or the position is out of range, so the row
        // binds with empty fields instead of throwing.
        val data = musicList?.getOrNull(position)
        holder.binding?.run {
            // Both branches must set a colour because holders are recycled and would otherwise
            // keep the previous row's highlight.
            holder.itemView.setBackgroundColor(
                if (data?.isCheck == true) {
                    Color.parseColor("#1AFFFFFF")
                } else {
                    Color.TRANSPARENT
                }
            )
            // Shows the position as 1-based, so position 0 shows "1".
            timeText?.text = (position + 1).toString()
            ImageLoader.loadUrl(iconImage, data?.song_menu_info?.logo, circle = true)
            countText.text = data?.song_info?.name
            val nickName = data?.song_menu_info?.owner?.name
            val title = data?.song_menu_info?.name
            val id = data?.song_menu_info?.owner?.id
            // String templates insert the literal "null" for a missing title. A missing nickName
            // makes bindHighlightedText clear the text instead.
            val actTitle = "来自$nickName" + "的${title}"
            bindHighlightedText(titleText, actTitle, nickName, id)
            subtitleText.visibility = View.GONE
            // The listener is replaced on every bind so that it always captures this position's
            // item.
            thirdImage.setOnClickListener(object : NoDoubleClickListener(1000){
                override fun onNoDoubleClick(v: View?) {
                    onItemClick?.invoke(data)
                }
            })
        }

        holder.itemView.setOnClickListener(object : NoDoubleClickListener(1500){
            override fun onNoDoubleClick(v: View?) {
                // Tapping the already checked row does nothing, so onItemSelect is not fired twice
                // for the same item.
                if (data?.isCheck == true) {
                    return
                }
                musicList?.forEach {
                    it.isCheck = false
                }
                data?.isCheck = true
                // Rebinds every row so that the previously checked row loses its background.
                notifyDataSetChanged()
                // Runs after isCheck is updated, so the callback sees the new selection.
                onItemSelect?.invoke(data)
            }
        })
    }

    // 将 text 中的 highlight 部分设为可点击，点击后打开对应用户的资料页
    fun bindHighlightedText(
        textView: TextView,
        text: String?,
        highlight: String?,
        id: String?
    ) {
        // A null or empty text or highlight leaves the view blank.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(highlight)) {
            textView.text = ""
            return
        }
        val spannable = SpannableString(text)

        // Takes the first occurrence of highlight. The title starts with a two-character prefix,
        // so a nickName "Bob" spans indices 2 to 5.
        val startIndex = text?.indexOf(highlight.toString()) ?: 0
        val endIndex = startIndex + (highlight?.length ?: 0)

        if (startIndex == endIndex) {
            textView.text = text ?: ""
            return
        }
        spannable.setSpan(
            UserIdClickableSpan(id),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnItemClickListener(listener: ((SharedMusic?) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnItemSelectListener(listener: ((SharedMusic?) -> Unit)?) {
        onItemSelect = listener
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself; passing parent
     * still applies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicItemViewHolder =
        MusicItemViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.public_live_item_share_music_list, parent, false)
        )

    /**
     * Routes to "/member/info" with the captured user id as the "id" string extra.
     */
    class UserIdClickableSpan(private val userId: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            Router.build("/member/info")
                .withString("id", userId)
                .execute()
        }

        // Keeps the default link paint, then overrides the colour and removes the underline and
        // shadow.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#D13A09")
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }


    class MusicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, so onBindViewHolder reuses the same views.
         */
        var binding: PublicLiveItemShareMusicListBinding? =
            PublicLiveItemShareMusicListBinding.bind(itemView)
    }
}
