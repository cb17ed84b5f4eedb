/*
 * Gives typed access to one stored message by wrapping a MsgBean and parsing its JSON content into
 * a payload class through JsonUtils. The payload class depends on the meta_type string. Every
 * payload getter checks the type string first and returns null on a mismatch, and it parses the
 * content again on each call, passing null content as an empty string. Setters write straight into
 * the wrapped bean, so changes show up in the MsgBean the wrapper was built from. As a Timestamped
 * value it takes createdAt from the bean's created_at text and sorts newest first.
 */
package com.cydanix.msg.msg_common.msg.bean

import app.util.JsonUtils

import app.message.data.Timestamped

import android.util.Log

import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.live.WarningTipsBean
import com.daltavia.core.common.bean.BaseBean

import java.util.Date

class MsgBeanImpl(var data: MsgBean) : BaseBean(), Timestamped {
    /**
     * Turns null content into an empty string so that every fromJson call gets a non-null
     * argument.
     */
    private fun strToJson(str: String?): String = str ?: ""
    val msgId: String get() = data.id

    val msgSource: Int? get() = data.msg_source

    /**
     * An absent meta_type reads as the empty string, which matches none of the type checks below,
     * so every payload getter then returns null.
     */
    val msgType: String get() = data.meta_type ?: ""

    val msgPreview: String get() = data.msg_preview ?: ""

    /**
     * Reads an absent member_id as the empty string, and the setter stores the value directly in
     * the wrapped bean.
     */
    var selfMemberId get() = data.member_id ?: ""
        set(value) {
            data.member_id = value
        }

    /**
     * add_integral passes through unchanged in both directions, null included.
     */
    var addIntegral get() = data.add_integral
        set(value) {
            data.add_integral = value
        }

    /**
     * created_at is parsed as a decimal count of milliseconds since the epoch. "1500" gives a Date
     * 1.5 seconds after it, while null or non-numeric text gives the epoch itself.
     */
    override val createdAt get() = Date(data.created_at?.toLongOrNull() ?: 0L)

    /**
     * Like the other payload getters, this decodes content on every call and caches nothing, so
     * each repeated read costs another parse.
     */
    fun getAudio(): Audio? {
        if (msgType == "AudioDef") {
            return JsonUtils.fromJson(strToJson(data.content), Audio::class.java)
        }
        return null
    }
    fun getText(): Text? {
        // Five type strings share the Text payload: TextDef and the four DeskTopButtonStep types.
        if (msgType == "TextDef" || msgType=="DeskTopButtonStep1"||msgType=="DeskTopButtonStep2"
            ||msgType=="DeskTopButtonStep3"||msgType=="DeskTopButtonStep4") {
            return JsonUtils.fromJson(strToJson(data.content), Text::class.java)
        }
        return null
    }

    fun getHint(): Hint? {
        if (msgType == "HintDef") {
            return JsonUtils.fromJson(strToJson(data.content), Hint::class.java)
        }
        return null
    }

    fun getImage(): Image? {
        if (msgType == "ImageDef") {
            return JsonUtils.fromJson(strToJson(data.content), Image::class.java)
        }
        return null
    }

    /**
     * Uses the attached in-memory conversation, not the stored conversation_id column, so a bean
     * loaded without its conversation yields the empty string.
     */
    fun getConversationId(): String {
        return data.conversation?.id ?: ""
    }

    // 0 only when there is no conversation; a missing valid_rounds stays null
    fun getValidRounds(): Int? {
        val conversation = data.conversation
        return if (conversation != null) conversation.valid_rounds else 0
    }

    /**
     * Reads msg_lock, which a fresh MsgBean sets to 0, and setLock writes a new value back into
     * the same bean.
     */
    val lock: Int?
        get() = data.msg_lock

    fun setLock(lock: Int) {
        data.msg_lock = lock
    }

    fun getRiskHint(): RiskHint? {
        return if ("PreventHarassment" == msgType) {
            JsonUtils.fromJson(strToJson(data.content), RiskHint::class.java)
        } else {
            null
        }
    }

    fun getHintCard(): HintCard? {
        return if ("HintHobby" == msgType) {
            JsonUtils.fromJson(strToJson(data.content), HintCard::class.java)
        } else {
            null
        }
    }

    fun getPrologueCard(): PrologueCard? {
        return if ("PrologueCard" == msgType) {
            JsonUtils.fromJson(strToJson(data.content), PrologueCard::class.java)
        } else {
            null
        }
    }

    fun getConfessionCardMsg(): CpConfessionCard? {
        // This getter and those below it check meta_type directly instead of msgType. A null
        // meta_type simply fails the match, which gives the same result as the empty msgType
        // would.
        return if (data.meta_type == "CpConfessCard") {
            JsonUtils.fromJson(strToJson(data.content), CpConfessionCard::class.java)
        } else {
            null
        }
    }

    fun getGiftSend(): GiftSend? {
        // Logs the message id on every call, before the type check, so non-gift messages are
        // logged too.
        Log.i("getGiftSend", "gift: ${data.id}")
        // Four type strings share the GiftSend payload.
        return if ("ConsumeRecordDef" == msgType || "SendKeepsake" == msgType || "RingGift" == msgType || "ByeByeGift" == msgType) {
            JsonUtils.fromJson(strToJson(data.content), GiftSend::class.java)
        } else {
            null
        }
    }

    /**
     * 警告消息
     */
    fun getWarningTips(): WarningTipsBean? {
        return if ("WARNING_TIPS" == msgType) {
            JsonUtils.fromJson(strToJson(data.content), WarningTipsBean::class.java)
        } else {
            null
        }
    }

    /**
     * Returns the sender attached to the bean. Room ignores that field, so it is null after
     * loading unless it is set again.
     */
    fun getMember(): MessageMemberBean? {
        return data.member ?: return null
    }

    fun getOtherMember(): MessageMemberBean? {
        // The other party comes from the attached conversation's user and is null when no
        // conversation is attached.
        return data.conversation?.user
    }

    fun getIntimateRoomChatCardMsg(): IntimateRoomCard? {
        // Both IntimateRoomChatCard and RoomModeCard decode into IntimateRoomCard.
        return if ("IntimateRoomChatCard" == msgType || "RoomModeCard" == msgType) {
            JsonUtils.fromJson(strToJson(data.content), IntimateRoomCard::class.java)
        } else null
    }

    fun getInviteIntimacyFriendMsg(): MsgInviteIntimacyFriend? {
        return if (data.meta_type == "IntimacyRelationInvitationLetter") {
            JsonUtils.fromJson(strToJson(data.content), MsgInviteIntimacyFriend::class.java)
        } else null
    }

    fun getInviteBindRelationMsg(): MsgInviteBindRelation? {
        return if (data.meta_type == "BindRelationInvite") {
            JsonUtils.fromJson(strToJson(data.content), MsgInviteBindRelation::class.java)
        } else null
    }

    fun getHandHoldInviteMsg(): HandHoldInviteCard? {
        return if (data.meta_type == "HandHoldInvitationLetter") {
            JsonUtils.fromJson(strToJson(data.content), HandHoldInviteCard::class.java)
        } else null
    }

    fun getHandHoldSuccessMsg(): HandHoldSuccessCard? {
        return if (data.meta_type == "HandHoldSuccess") {
            JsonUtils.fromJson(strToJson(data.content), HandHoldSuccessCard::class.java)
        } else null
    }

    fun getWeddingInviteCardMsg(): WeddingInviteCard? {
        return if (data.meta_type == "WeddingInvitationLetter") {
            JsonUtils.fromJson(strToJson(data.content), WeddingInviteCard::class.java)
        } else null
    }

    fun getGroupInviteCardMsg(): GroupInviteCard? {
        return if (data.meta_type == "MemberGroupJoinCardDef") {
            JsonUtils.fromJson(strToJson(data.content), GroupInviteCard::class.java)
        } else null
    }

    fun getBirthdayPartyInviteCardMsg(): BirthdayPartyInviteCard? {
        return if (data.meta_type == "BirthdayInvitationLetter") {
            JsonUtils.fromJson(strToJson(data.content), BirthdayPartyInviteCard::class.java)
        } else null
    }

    fun getFamilyInviteCardMsg(): FamilyInviteCard? {
        return if (data.meta_type == "FamilyChatCard") {
            JsonUtils.fromJson(strToJson(data.content), FamilyInviteCard::class.java)
        } else null
    }

    fun getQuitFamilyMsg(): QuitFamilyCard? {
        return if (data.meta_type == "FamilyQuitCard") {
            JsonUtils.fromJson(strToJson(data.content), QuitFamilyCard::class.java)
        } else null
    }

    fun getShituApplyMsg(): ShituApplyBean? {
        return if (data.meta_type == "MentorApplyCard") {
            JsonUtils.fromJson(strToJson(data.content), ShituApplyBean::class.java)
        } else null
    }

    fun getApplyAddFriendMsg(): MsgApplyAddFriend? {
        return if (data.meta_type == "PrivatePlaymateInvite") {
            JsonUtils.fromJson(strToJson(data.content), MsgApplyAddFriend::class.java)
        } else null
    }

    fun getControlMsg(): ControlMsg? {
        return if (data.meta_type == "ControlCommandMsgDef") {
            JsonUtils.fromJson(strToJson(data.content), ControlMsg::class.java)
        } else null
    }

    fun getCpWinBackCardMsg(): CpWinBackCardMsg? {
        return if (data.meta_type == "CpWinBackCard") {
            JsonUtils.fromJson(strToJson(data.content), CpWinBackCardMsg::class.java)
        } else null
    }

    fun getBuletCardMsg(): BulletCard? {
        // EchoCard messages decode into BulletCard.
        return if (data.meta_type == "EchoCard") {
            JsonUtils.fromJson(strToJson(data.content), BulletCard::class.java)
        } else null
    }

    fun getOneDayCpCardMsg(): OneDayCpCardMsg? {
        return if (data.meta_type == "OneDayCpCard") {
            JsonUtils.fromJson(strToJson(data.content), OneDayCpCardMsg::class.java)
        } else null
    }

    /**
     * Replaces the whole content string that getRiskHint and every other payload getter parse.
     * Passing null leaves content null, which strToJson then hands to the parser as an empty
     * string.
     */
    fun setRiskHint(content: String?) {
        data.content = content
    }

    override fun compareTo(other: Timestamped): Int {
        // Compares other against this, which reverses the natural order so that an ascending sort
        // puts newer messages first. With this at 2000 ms and other at 1000 ms, the result is
        // negative, so this comes first.
        return other.createdAt.compareTo(createdAt)
    }

    // Property forms of the getters above, for Kotlin callers that read them as properties.
    val audio: Audio?
        @JvmName("getAudioProperty") get() = getAudio()
    /**
     * Without the JvmName renames, these properties would compile to getters such as getText() and
     * clash with the functions of the same JVM signature. Each property still calls its function,
     * so content is parsed on every read.
     */
    val text: Text?
        @JvmName("getTextProperty") get() = getText()
    val hint: Hint?
        @JvmName("getHintProperty") get() = getHint()
    val image: Image?
        @JvmName("getImageProperty") get() = getImage()
    val conversationId: String
        @JvmName("getConversationIdProperty") get() = getConversationId()
    val otherMember: MessageMemberBean?
        @JvmName("getOtherMemberProperty") get() = getOtherMember()
    val intimateRoomChatCardMsg: IntimateRoomCard?
        @JvmName("getIntimateRoomChatCardMsgProperty") get() = getIntimateRoomChatCardMsg()
    val inviteIntimacyFriendMsg: MsgInviteIntimacyFriend?
        @JvmName("getInviteIntimacyFriendMsgProperty") get() = getInviteIntimacyFriendMsg()
    val familyInviteCardMsg: FamilyInviteCard?
        @JvmName("getFamilyInviteCardMsgProperty") get() = getFamilyInviteCardMsg()
    val shituApplyMsg: ShituApplyBean?
        @JvmName("getShituApplyMsgProperty") get() = getShituApplyMsg()
    val controlMsg: ControlMsg?
        @JvmName("getControlMsgProperty") get() = getControlMsg()
    val cpWinBackCardMsg: CpWinBackCardMsg?
        @JvmName("getCpWinBackCardMsgProperty") get() = getCpWinBackCardMsg()
}
