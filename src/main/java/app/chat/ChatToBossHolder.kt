/*
 * Keeps a single shared, nullable ChatToBossData in a process-wide object.
 */
package app.chat

import com.cydanix.msg.msg_common.msg.bean.ChatToBossData

object ChatToBossHolder {

    var data: ChatToBossData? = null
}
