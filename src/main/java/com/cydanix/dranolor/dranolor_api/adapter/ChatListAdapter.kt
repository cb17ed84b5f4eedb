package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.ClipboardHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatReleaseSkillBinding
import session.UserSession
import kotlin.jvm.internal.Ref
import toast.ToastUtil2

class ChatListAdapter(private var context: Context, private var messages: MutableList<PublicLiveChatMsgBean>?, private var autoScrollEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var autoScroll = true
    private var lastSeenId = -1L
    /**
     * Read once at construction; a later change of the logged-in member is not seen by this
     * adapter.
     */
    private var currentMemberId: String? = UserSession.getMemberId()
    private val createTime: Long = 5000
    private val maxCount: Int = 30
    var lastInsertTime: Long = 0
    var listener: ChatItemListener? = null

    /**
     * Uses view binding, unlike the other holders, which look their views up by id once at
     * creation.
     */
    class SkillReleaseHolder(var binding: PublicLiveItemChatReleaseSkillBinding) : RecyclerView.ViewHolder(binding.root)

    class SendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var giftContainer = view.findViewById<FrameLayout>(DranoLorApiConstants.giftLayout)
        var giftCountView = view.findViewById<TextView>(DranoLorApiConstants.msgText)
    }

    class BlindBoxSendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var giftFrame = view.findViewById<FrameLayout>(DranoLorApiConstants.giftLayout)
        var nameView = view.findViewById<TextView>(DranoLorApiConstants.msgText)
    }

    class KeepsakeGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentView = view.findViewById<TextView>(DranoLorApiConstants.msgText)
    }

    class ImBindReqIMHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(DranoLorApiConstants.titleText)
        val contentView: TextView = view.findViewById(DranoLorApiConstants.contentText)
    }

    interface ChatItemListener {
        /**
         * The pet defaults to null so callers without one can omit it.
         */
        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
        fun clickMessage(message: PublicLiveChatMsgBean)
        fun clickLink(link: String?)
    }

    @SensorsDataInstrumented
    private fun onTextMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        // With no listener set, the click is still tracked but nothing else happens.
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Keepsake gift image loaded; rebinds only while the holder still shows the same sender.
    private fun onKeepsakeGiftLoaded(giftBmp: Ref.ObjectRef<Bitmap?>, holder: KeepsakeGiftHolder, bean: PublicLiveChatMsgBean?, bitmap: Bitmap?) {
        // A failed load leaves the ref and the view unchanged, so the item keeps whatever it
        // showed before.
        if (bitmap == null) return
        giftBmp.element = bitmap
        if (holder.contentView.tag != bean?.giftSend?.member?.id) return
        bindKeepsakeGift(bean, holder, null, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onCopyIdClick(bean: PublicLiveChatMsgBean?, view: View?) {
        ToastUtil2.show("\u590d\u5236\u6210\u529f")
        // The event carries the sender id, which is not necessarily the copied text.
        trackEvent("copy_id_msg", bean?.member?.id, true)
        // A missing content copies an empty string rather than skipping the copy, and the toast
        // has already been shown either way.
        ClipboardHelper.copyText(context, bean?.meta?.content ?: "", "public_live_game_nickname")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Skill caster avatar loaded; rebinds only while the holder still shows the same caster.
    private fun onSkillAvatarLoaded(avatarBmp: Ref.ObjectRef<Bitmap?>, binding: PublicLiveItemChatReleaseSkillBinding, bean: PublicLiveChatMsgBean?, holder: SkillReleaseHolder, bitmap: Bitmap?) {
        if (bitmap == null) return
        // Kept in the ref even when the tag no longer matches, so a later rebind of the same item
        // can reuse it.
        avatarBmp.element = bitmap
        if (binding.ivAvatar.tag != bean?.skillInfo?.member?.id) return
        bindSkillRelease(bean, holder, avatarBmp.element)
    }

    // Gift image loaded; rebinds only while the holder still shows the same sender.
    private fun onSendGiftImageLoaded(giftBmp: Ref.ObjectRef<Bitmap?>, holder: SendGiftHolder, bean: PublicLiveChatMsgBean?, avatarBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        // Mirrors the avatar callback; both write into refs shared across the two loads of one
        // item.
        giftBmp.element = bitmap
        // The tag is compared against the sender id, not the gift id, so a recycled holder now
        // showing another sender drops this bitmap.
        if (holder.giftCountView.tag != bean?.giftSend?.member?.id) return
        bindSendGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onSkillCardClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Sender avatar loaded; rebinds only while the holder still shows the same sender.
    private fun onSendGiftAvatarLoaded(avatarBmp: Ref.ObjectRef<Bitmap?>, holder: SendGiftHolder, bean: PublicLiveChatMsgBean?, giftBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        // Stored in the shared ref before the tag check, so the other load for this item can bind
        // with both bitmaps even if this one arrives first.
        avatarBmp.element = bitmap
        // Whichever of the avatar and gift loads finishes second binds with both bitmaps; the
        // first binds with the other still null.
        if (holder.giftCountView.tag != bean?.giftSend?.member?.id) return
        bindSendGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onGiftMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBlindBoxMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Gift image loaded; rebinds only while the holder still shows the same gift.
    private fun onImBindGiftLoaded(holder: ImBindReqIMHolder, bean: PublicLiveChatMsgBean?, bitmap: Bitmap?) {
        if (bitmap == null) return
        // Unlike the other callbacks, this holder is keyed by gift id, so two messages for the
        // same gift from different senders both accept the bitmap.
        if (holder.contentView.tag != bean?.giftSend?.gift?.id) return
        // No ref is kept here, so only this single bitmap is passed to the bind.
        bindImBindRequest(bean, holder, bitmap)
    }

    @SensorsDataInstrumented
    private fun onKeepsakeMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGiftCardClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Blind box gift image loaded; rebinds only while the holder still shows the same sender.
    private fun onBlindBoxGiftLoaded(giftBmp: Ref.ObjectRef<Bitmap?>, holder: BlindBoxSendGiftHolder, bean: PublicLiveChatMsgBean?, avatarBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        // Same pairing as the avatar load: the gift and avatar refs are filled independently and
        // bound together.
        giftBmp.element = bitmap
        if (holder.nameView.tag != bean?.giftSend?.member?.id) return
        bindBlindBoxGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onSkillMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onImBindMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onLinkClick(bean: PublicLiveChatMsgBean?, view: View?) {
        // The url is passed through even when null; the listener decides what to do with it.
        listener?.clickLink(bean?.meta?.url)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTipClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPetMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Sender avatar loaded; rebinds only while the holder still shows the same sender.
    private fun onBlindBoxAvatarLoaded(avatarBmp: Ref.ObjectRef<Bitmap?>, holder: BlindBoxSendGiftHolder, bean: PublicLiveChatMsgBean?, giftBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        // A null bitmap returns before touching the ref, so an earlier successful avatar is not
        // overwritten.
        avatarBmp.element = bitmap
        if (holder.nameView.tag != bean?.giftSend?.member?.id) return
        bindBlindBoxGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    companion object
}
