/*
 * Renders one hint row from a string. The message text is shown and both icons get the same fixed
 * tint. Only a tap on the left icon is forwarded to the optional listener, together with the whole
 * row view.
 */
package com.daltavia.business.moment.ui.adapter

import app.ui.adapter.AdapterItem
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.databinding.MomentFragmentDeleteCommentHintBinding
import resources.R

class DeleteCommentHintAdapter(
    data: String,
    private val listener: OnItemClickListener?
) : AdapterItem<String, RecyclerView.ViewHolder>(data) {

    override fun getItemLayoutRes(): Int {
        return R.layout.moment_fragment_delete_comment_hint
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = MomentFragmentDeleteCommentHintBinding.bind(holder.itemView)
        val tvMessage = binding.messageText
        // A null data value shows as an empty message instead of failing.
        tvMessage.text = data.orEmpty()

        binding.leftIcon.setColorFilter(Color.parseColor("#BFBFBF"))
        binding.rightIcon.setColorFilter(Color.parseColor("#BFBFBF"))

        // The right icon gets no click handler. The callback receives the row's item view rather
        // than the icon, and a tap does nothing when the listener is null.
        binding.leftIcon.setOnClickListener {
            listener?.onItemClick(holder.itemView)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }
}
