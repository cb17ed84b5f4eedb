package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View

/**
 * This holder passes the view it is given to the base holder, and its constructor is protected.
 */
class LittleSisterCallbackHolderLeft protected constructor(view: View) : BaseMsgViewHolder(view) {
}
