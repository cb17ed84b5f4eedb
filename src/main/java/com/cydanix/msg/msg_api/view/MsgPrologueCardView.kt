package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cydanix.msg.msg_common.msg.bean.PrologueCard

/**
 * The prologue card of a chat (the opening lines offered to the user). The holder hands it the
 * card of the message and the listener that refreshes the card or sends one of its lines.
 */
class MsgPrologueCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: OnPrologueCardClickListener? = null
    private var card: PrologueCard? = null

    fun setOnClickViewListener(listener: OnPrologueCardClickListener?) {
        this.listener = listener
    }

    fun setPrologueCard(card: PrologueCard?) {
        this.card = card
    }

    interface OnPrologueCardClickListener {
        fun onRefreshClick()
        fun onContentClick(msgContent: String?)
    }
}
