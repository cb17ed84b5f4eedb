package com.daltavia.business.moment.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.ui.activity.MomentTopicsActivity
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

/**
 * Opens the topics screen, with repeated taps filtered by NoDoubleClickListener.
 */
class MomentTopicClickListener(val holder: RecyclerView.ViewHolder) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        val context = holder.itemView.context
        context.startActivity(Intent(context, MomentTopicsActivity::class.java))
    }
}
