/*
 * Stores a shown message in the app database. It sets conversation_id on the live message from its
 * conversation, parses impl.data.toString() into a MsgBean with JsonUtils, sets conversation_id on
 * that bean as well, encrypts it and inserts it through the message DAO. If parsing yields null,
 * nothing is stored.
 */
package com.cydanix.msg.msg_api.conversation

import app.core4.MessageCrypto
import app.liveroom.ids.MsgApiModule2
import app.util.JsonUtils
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class SaveMessageToDatabase(private val impl: MsgBeanImpl) :
    Function1<AppDatabase, Unit> {
    override fun invoke(db: AppDatabase) {
        saveMessage(db)
    }

    fun saveMessage(db: AppDatabase) {
        this.impl.data.conversation_id = impl.data.conversation?.id
        MsgApiModule2.logger.i(
            ConversationFragment.TAG,
            "showMsg :: insert msg,id = ${impl.msgId}"
        )
        // The stored row is a copy parsed back from the message's string form
        val jsonString = impl.data.toString()
        val msgBean = JsonUtils.fromJson(jsonString, MsgBean::class.java)
        if (msgBean != null) {
            // Sets the id directly on the parsed bean instead of relying on what the string form
            // carried.
            msgBean.conversation_id = this.impl.data.conversation?.id
            // Encryption happens before insertion, so the DAO receives the encrypted bean.
            MessageCrypto.encryptMessage(msgBean)
            db.getMsgDao().insertMessage(msgBean)
        }
    }
}
