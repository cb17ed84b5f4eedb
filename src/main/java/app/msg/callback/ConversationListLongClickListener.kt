/*
 * Reports a long press on a conversation row, giving position and view.
 */
package app.msg.callback

import android.view.View

interface ConversationListLongClickListener {

    fun onConversationListLongClick(pos:Int,view: View)
}
