package app.model

import app.base2.BaseEvent

/**
 * 红包聊天主动操作和被动操作
 *
 */
class SenderReceiverBean (
        val type:Int,val senderId:String,val receiverId:String
):BaseEvent(){

}
